/*
 * Holds one shared TaggedHolder in logger and a volatile TaggedHolder array, lifecycleEntries,
 * that starts empty when the class loads.
 */
package app.logging;

import java.util.ArrayList;

import app.dao.TaggedHolder;

public abstract class LoggerHolder {
    public static volatile TaggedHolder[] lifecycleEntries;
    public static final TaggedHolder logger = new TaggedHolder();

    static {
        new ArrayList<>();
        lifecycleEntries = new TaggedHolder[0];
    }
}
