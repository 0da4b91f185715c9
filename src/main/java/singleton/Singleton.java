/*
 * Empty class with only a public no-argument constructor.
 */
package singleton;

/**
 * The one shared instance kept by {@link InstanceHolder}.
 */
public final class Singleton {
    public Singleton() {
    }
}
