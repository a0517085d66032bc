package com.fendedex.core.event;

import lombok.Generated;

/**
 * 控制台事件总线
 */
@Generated
public class ConsoleEventBus implements IEventBus {

    @Override
    public void publishEvent(final Object event) {
        System.out.println(event);
    }
}
