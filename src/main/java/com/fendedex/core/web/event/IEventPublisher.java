package com.fendedex.core.web.event;

import java.util.Objects;

import lombok.Generated;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.lang.Nullable;

/** 事件发布者. */
@Generated
public interface IEventPublisher extends ApplicationEventPublisherAware {

  /**
   * 获取 ApplicationEventPublisher 实例
   * @return ApplicationEventPublisher 实例
   */
  ApplicationEventPublisher getApplicationEventPublisher();

  /**
   * 判断是否支持事件的发送
   * @return true 支持，false 不支持
   */
  default boolean supportEvent() {
    return Objects.nonNull(this.getApplicationEventPublisher());
  }

  /**
   * 发送事件
   * @param applicationEvent 应用事件
   */
  default void publishEvent(@Nullable ApplicationEvent applicationEvent) {
    if (this.supportEvent() && Objects.nonNull(applicationEvent)) {
      this.getApplicationEventPublisher().publishEvent(applicationEvent);
    }
  }
}
