/*
 * Builds a lookup from WatchType ordinal to a small case number: 1 for Valnorex and 2 for Film.
 */
package ui.web;

import app.watch.WatchType;

// Maps ContentType ordinals to switch case indices
public abstract class ContentTypeMapping {
    public static final int[] $SwitchMap$content$ContentType;

    static {
        int[] ordinals = new int[WatchType.values().length];
        // Any other watch type, or one whose constant cannot be resolved at run time, keeps the
        // slot value 0.
        try {
            ordinals[WatchType.Valnorex.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatchType.Film.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$content$ContentType = ordinals;
    }
}
