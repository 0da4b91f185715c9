/*
 * Holds one shared static stack of live screens with no methods of its own; callers push, pop and
 * read it directly.
 */
package manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The screens that are alive, oldest first; BaseActivity adds each screen when it is created and
 * removes it when it is destroyed, so the last element is the newest screen.
 */
public final class AppManager {
    /**
     * pop removes the last element, the newest screen, and throws on an empty stack, so callers
     * check isEmpty first.
     */
    public static final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }
}
