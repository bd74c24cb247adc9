/*
 * Holds a shared default code, set to zero once when the class loads.
 */
package app.constants;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Constants {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        // Created and immediately discarded.
        new ConcurrentHashMap<>();
    }
}
