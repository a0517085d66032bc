/*
 * Tests the event classes. ConsoleEventBus must print a published object as one line on standard
 * output. A RequestEvent subclass must keep its source, its optional request, and a timestamp
 * taken from the given Clock or from the system clock.
 */
package com.fendedex.core.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class EventTest {

    static class LoginEvent extends RequestEvent {
        LoginEvent(Object source) {
            super(source);
        }

        LoginEvent(Object source, HttpServletRequest request, Clock clock) {
            super(source, request, clock);
        }
    }

    @Test
    void consoleBusPrintsEvent() {
        // System.out is swapped for a buffer and restored in finally, so a failing publish still
        // leaves standard output intact for later tests; the expected text uses the platform line
        // separator.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            new ConsoleEventBus().publishEvent("hello");
        } finally {
            System.setOut(out);
        }
        assertEquals("hello" + System.lineSeparator(), buffer.toString());
    }

    @Test
    void requestEventKeepsSourceRequestAndTime() {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/login");
        // A clock fixed at 1234 ms makes the timestamp exact instead of a range.
        Clock clock = Clock.fixed(Instant.ofEpochMilli(1234L), ZoneOffset.UTC);
        LoginEvent event = new LoginEvent("alice", request, clock);
        assertEquals("alice", event.getSource());
        assertSame(request, event.getRequest());
        assertEquals(1234L, event.getTimestamp());

        long before = System.currentTimeMillis();
        LoginEvent bare = new LoginEvent("bob");
        assertNull(bare.getRequest());
        assertTrue(bare.getTimestamp() >= before && bare.getTimestamp() <= System.currentTimeMillis());

        // A null source is rejected with IllegalArgumentException even when no request is given.
        assertThrows(IllegalArgumentException.class, () -> new LoginEvent(null));
    }
}
