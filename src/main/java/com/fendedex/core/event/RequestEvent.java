package com.fendedex.core.event;

import java.time.Clock;
import java.util.EventObject;

import javax.servlet.http.HttpServletRequest;

import lombok.Getter;
import lombok.Setter;

/**
 * 请求事件基类.
 */
@Getter
@Setter
public abstract class RequestEvent extends EventObject {

    private static final long serialVersionUID = 7099057708183571937L;

    /** The system time in milliseconds when the event happened. */
    private final long timestamp;

    /**
     * HTTP 请求
     */
    private HttpServletRequest request;

    /**
     * Create a new {@code RequestEvent}.
     *
     * @param source the object on which the event initially occurred or with
     *        which the event is associated (never {@code null})
     */
    public RequestEvent(Object source) {
        // No request is attached, so getRequest() returns null for events built this way.
        this(source, null);
    }

    public RequestEvent(Object source, HttpServletRequest request) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        this.request = request;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Create a new {@code RequestEvent}.
     *
     * @param source the object on which the event initially occurred or with
     *        which the event is associated (never {@code null})
     * @param request HTTP 请求
     * @param clock a clock which can be used to correlate events
     */
    public RequestEvent(Object source, HttpServletRequest request, Clock clock) {
        super(source);
        this.request = request;
        // Taking the time from the supplied clock lets callers fix or shift event times, for
        // example in tests; the clock must be non-null.
        this.timestamp = clock.millis();
    }
}
