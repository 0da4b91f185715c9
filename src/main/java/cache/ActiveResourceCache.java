/*
 * Maps keys to weak ResourceReferences that are all registered with one queue. activate replaces
 * any earlier entry for a key, and cleanupReference removes an entry only if it still holds that
 * exact reference. Both methods lock the cache.
 */
package cache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import engine.ResourceReference;

/**
 * Resources in use, held weakly by key. A cleanup thread (DispatchTask kind 9) takes collected
 * references from {@link #referenceQueue} and hands them to {@link #cleanupReference}.
 */
public final class ActiveResourceCache {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<Object, ResourceReference> active = new HashMap<>();

    /** Holds resource under key until it is collected or replaced. */
    public synchronized void activate(Object key, Object resource) {
        active.put(key, new ResourceReference(key, resource, referenceQueue));
    }

    /** Drops the entry of a collected reference, unless the key has been given a newer one. */
    public synchronized void cleanupReference(ResourceReference reference) {
        // Suppose a reference for key K was replaced by a newer one and is collected later: the
        // identities differ, so K's newer entry stays.
        if (active.get(reference.key) == reference) {
            active.remove(reference.key);
        }
    }
}
