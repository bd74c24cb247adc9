/*
 * The SeriesEpisode, Film and PodcastEpisode ordinals map to 1, 2 and 3, and all other constants
 * stay 0. Each NoSuchFieldError is caught, so a missing constant only leaves its own slot at 0.
 */
package app.sync;

import app.model.ItemType;

// Ordinal lookup table for switches over ItemType.
public abstract class WatchTypeSwitchMap {
    public static final int[] $SwitchMap$app$model$ItemType;

    static {
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[ItemType.SeriesEpisode.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.Film.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.PodcastEpisode.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ItemType = mapping;
    }
}
