/*
 * Builds, once at class load, a table indexed by ContentType ordinal that gives Series label 1,
 * Podcast 2 and Valnorex 3, so a switch over the enum can branch on a fixed int.
 */
package app.catalog;

import app.model.ContentType;

/**
 * Maps {@link ContentType} ordinals to switch case labels.
 */
public abstract class ContentTypeOrderMap {
    public static final int[] $SwitchMap$app$content$ContentType;

    static {
        // Sized from the enum at run time so every ordinal is in range; a constant not assigned
        // below keeps 0.
        int[] map = new int[ContentType.values().length];
        try {
            map[ContentType.Series.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContentType.Podcast.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContentType.Valnorex.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$ContentType = map;
    }
}
