package com.fendedex.core.event;

/**
 * 事件总线接口
 */
public interface IEventBus {

    /**
     * 发布事件
     *
     * @param event 事件
     */
    void publishEvent(Object event);
}
