/*
 * Checks that an IEventPublisher bean forwards events only when a Spring context has supplied its
 * ApplicationEventPublisher, and does nothing outside one.
 */
package com.fendedex.core.web.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class EventPublisherTest {

  static class Publisher implements IEventPublisher {
    @Getter
    @Setter
    private ApplicationEventPublisher applicationEventPublisher;
  }

  static class OrderEvent extends ApplicationEvent {
    OrderEvent(Object source) {
      super(source);
    }
  }

  @Test
  void publishesOnlyInsideSpring() {
    List<ApplicationEvent> received = new ArrayList<>();
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
      // The listener is added before refresh and filters on OrderEvent because the context also
      // publishes its own lifecycle events, such as on refresh and close.
      context.addApplicationListener(e -> {
        if (e instanceof OrderEvent) {
          received.add(e);
        }
      });
      context.register(Publisher.class);
      context.refresh();
      Publisher publisher = context.getBean(Publisher.class);
      assertTrue(publisher.supportEvent());
      OrderEvent event = new OrderEvent("order-1");
      publisher.publishEvent(event);
      // A null event is dropped without error, which is why exactly one event is received.
      publisher.publishEvent(null);
      assertEquals(1, received.size());
      assertEquals(event, received.get(0));
    }

    // Created with new, the publisher field stays null: supportEvent is false and publishEvent
    // must return without throwing.
    Publisher outside = new Publisher();
    assertFalse(outside.supportEvent());
    outside.publishEvent(new OrderEvent("order-2"));
  }
}
