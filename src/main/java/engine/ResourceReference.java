/*
 * A weak reference that carries its cache key. Once the resource is collected, get returns null
 * and the key still identifies the entry to remove.
 */
package engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a resource in use, keyed, so that the cache can drop its entry once the
 * resource is collected.
 */
public final class ResourceReference extends WeakReference<Object> {
    public final Object key;

    public ResourceReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
