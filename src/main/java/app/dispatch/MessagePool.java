/*
 * Pools message nodes that carry an event object and its subscription, linked through next. obtain
 * takes the last node from the shared list under the list's lock, or makes a new one, then
 * overwrites all three fields so no stale link or payload survives.
 */
package app.dispatch;

import java.util.ArrayList;

public final class MessagePool {
    public static final ArrayList pool = new ArrayList();
    public Object obj;
    public EventSubscription handler;
    public MessagePool next;

    public static MessagePool obtain(EventSubscription subscription, Object obj) {
        MessagePool messagePool;
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            if (size > 0) {
                messagePool = (MessagePool) arrayList.remove(size - 1);
            } else {
                messagePool = new MessagePool();
            }
        }
        messagePool.obj = obj;
        messagePool.handler = subscription;
        messagePool.next = null;
        return messagePool;
    }
}
