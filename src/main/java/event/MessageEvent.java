/*
 * A plain event object with a mutable type string for the bus.
 */
package event;

/**
 * An app-wide notice posted on the event bus; {@link #type} names what happened, e.g.
 * "msg_type_login_success".
 */
public class MessageEvent {
    public String type;

    public MessageEvent() {
    }
}
