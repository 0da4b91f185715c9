/*
 * A single shared instance forwards each event unchanged to EventBus's default bus, which delivers
 * it to every registered subscriber of that event type.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * Posts app notices to the subscribers registered on the default event bus.
 */
public final class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();

    private MessageBus() {
    }

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public void post(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
