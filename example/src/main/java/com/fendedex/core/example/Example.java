/*
 * Runs the library's features one after another in main and prints each result: a request-bound
 * event through the console bus, a per-key counter, a prefixed blacklist, an auth context built
 * from a meta-annotated method annotation, and an event sent from a Spring bean to an
 * @EventListener. The nested types exist only to feed those steps.
 */
package com.fendedex.core.example;

import com.fendedex.core.auth.context.IAuthContext;
import com.fendedex.core.event.ConsoleEventBus;
import com.fendedex.core.event.RequestEvent;
import com.fendedex.core.reliability.blacklist.CacheBlacklistHolder;
import com.fendedex.core.reliability.counter.CacheCounter;
import com.fendedex.core.test.auth.WithAuthContext;
import com.fendedex.core.test.auth.WithAuthContextFactory;
import com.fendedex.core.web.event.IEventPublisher;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.event.EventListener;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * 示例：依次运行库的各项功能并打印结果。
 */
public class Example {

    /** 登录事件 */
    static class LoginEvent extends RequestEvent {
        LoginEvent(Object source, HttpServletRequest request) {
            super(source, request);
        }

        /**
         * ConsoleEventBus prints an event's toString followed by a line separator (see EventTest),
         * so this override decides the line the demo shows.
         */
        @Override
        public String toString() {
            return "LoginEvent[user=" + getSource() + ", uri=" + getRequest().getRequestURI()
                + ", timestamp=" + getTimestamp() + "]";
        }
    }

    /** 以指定用户运行的注解 */
    @Retention(RetentionPolicy.RUNTIME)
    @WithAuthContext(factory = UserContextFactory.class)
    @interface WithUser {
        /**
         * UserContextFactory copies this value into UserContext; RUNTIME retention is what lets
         * main find WithUser by reflection.
         */
        String value();
    }

    /** 用户认证上下文 */
    @AllArgsConstructor
    @ToString
    static class UserContext implements IAuthContext {
        private final String user;
    }

    /** 由 {@link WithUser} 创建用户认证上下文的工厂 */
    static class UserContextFactory implements WithAuthContextFactory<WithUser> {
        @Override
        public IAuthContext createContext(WithUser annotation) {
            return new UserContext(annotation.value());
        }
    }

    /** 订单事件 */
    static class OrderEvent extends ApplicationEvent {
        OrderEvent(Object source) {
            super(source);
        }
    }

    /** 发布订单事件的服务 */
    @Getter
    @Setter
    static class OrderService implements IEventPublisher {
        /**
         * The Spring context sets this when OrderService becomes a bean; outside a context it
         * stays null and supportEvent is false, as EventPublisherTest shows.
         */
        private ApplicationEventPublisher applicationEventPublisher;
    }

    /** 订单事件监听器 */
    static class OrderListener {
        @EventListener
        public void onOrder(OrderEvent event) {
            System.out.println("received: " + event);
        }
    }

    @WithUser("alice")
    static void asAlice() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) throws Exception {
        // MockHttpServletRequest stands in for the servlet container's request.
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/login");
        new ConsoleEventBus().publishEvent(new LoginEvent("alice", request));

        CacheCounter counter = new CacheCounter(60);
        // Counts add up per key: this line prints 1 and the next prints 6, b starts at 1, and a
        // reads 0 after reset; ReliabilityTest shows an empty key is not counted and gives 0.
        System.out.println("count a: " + counter.increment("a"));
        System.out.println("count a +5: " + counter.increment("a", 5));
        System.out.println("count b: " + counter.increment("b"));
        counter.reset("a");
        System.out.println("count a after reset: " + counter.getCount("a"));
        System.out.println("count of empty key: " + counter.increment(""));

        CacheBlacklistHolder blacklist = new CacheBlacklistHolder("BLACKLIST:", 300);
        blacklist.addBlacklist("mallory");
        System.out.println("mallory blacklisted: " + blacklist.inBlacklist("mallory"));
        blacklist.removeBlacklist("mallory");
        System.out.println("mallory after removal: " + blacklist.inBlacklist("mallory"));
        System.out.println("empty key blacklisted: " + blacklist.inBlacklist(""));

        // Read the annotation by reflection, as a test runner would
        Annotation annotation = Example.class.getDeclaredMethod("asAlice").getAnnotations()[0];
        // WithAuthContext sits on the WithUser type, not on the method, so it is read from
        // annotationType(); raw types are needed because the factory class is only known at
        // runtime.
        WithAuthContext meta = annotation.annotationType().getAnnotation(WithAuthContext.class);
        WithAuthContextFactory factory = meta.factory().getDeclaredConstructor().newInstance();
        System.out.println("auth context: " + factory.createContext(annotation));

        // Passing both classes registers and refreshes the context, which wires OrderListener's
        // @EventListener before publishing; the listener prints ApplicationEvent's inherited
        // toString, which is the class name plus the source.
        try (AnnotationConfigApplicationContext context =
                 new AnnotationConfigApplicationContext(OrderService.class, OrderListener.class)) {
            OrderService service = context.getBean(OrderService.class);
            System.out.println("supports events: " + service.supportEvent());
            service.publishEvent(new OrderEvent("order-42"));
        }
    }
}
