/*
 * An empty final class with a public no-argument constructor; instances carry no state.
 */
package recycle;

/**
 * A reusable item handed out by TaskDispatcher's pool (kind 7): obtainRecycled takes one from the
 * pool or makes a new one, and recycle keeps up to ten spares.
 */
public final class PooledItem {
    public PooledItem() {
    }
}
