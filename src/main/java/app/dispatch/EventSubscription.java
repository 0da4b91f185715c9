/*
 * Pairs a subscriber object with one reflected method; active is volatile, so clearing it on one
 * thread is seen by the thread that delivers a pending message.
 */
package app.dispatch;

import java.lang.reflect.Method;

/**
 * One subscriber method of one subscriber, as a pending message (MessagePool) refers to it; it
 * stops being active when the subscriber unregisters.
 */
public final class EventSubscription {
    public final Object subscriber;
    public final Method method;
    public volatile boolean active = true;

    public EventSubscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
    }
}
