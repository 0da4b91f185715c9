/*
 * Holds the one Singleton instance, created when InstanceHolder is first initialized.
 */
package singleton;

public final class InstanceHolder {
    public static final Singleton INSTANCE = new Singleton();
}
