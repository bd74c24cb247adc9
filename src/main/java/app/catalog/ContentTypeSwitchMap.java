package app.catalog;

import app.model.ContentType;

/**
 * Maps {@link ContentType} ordinals to switch case labels.
 */
public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$app$content$ContentType;

    static {
        // Unmapped ordinals stay 0 and fall to a switch default.
        int[] map = new int[ContentType.values().length];
        try {
            // Valnorex is label 1 here; ContentTypeOrderMap gives the same constants different
            // labels, so the two maps are not interchangeable.
            map[ContentType.Valnorex.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContentType.Series.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContentType.Podcast.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$ContentType = map;
    }
}
