/*
 * Defines DEFAULT_VALUE as zero, assigned once in a static initializer.
 */
package app.constants;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap(0);
        new ArrayList();
    }
}
