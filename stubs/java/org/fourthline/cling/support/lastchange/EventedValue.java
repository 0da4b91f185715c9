/*
 * Stand-in for Cling's org.fourthline.cling.support.lastchange.EventedValue (Cling is not served
 * here): a value a renderer reports in a LastChange event. Only getName() is called.
 */
package org.fourthline.cling.support.lastchange;

public abstract class EventedValue<V> {
    protected final V value;

    public EventedValue(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }

    /**
     * The name of the evented variable: the simple class name, e.g. "TransportState".
     */
    public String getName() {
        return getClass().getSimpleName();
    }
}
