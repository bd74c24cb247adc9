/*
 * Fills an int table indexed by SearchType ordinal, once at class initialisation, giving six
 * content kinds the case numbers 1 to 6 in the order listed; any other kind keeps 0.
 */
package app.watch;

import app.model.SearchType;

// Ordinal lookup table for switches over SearchType, the content kinds.
public abstract class ContentKindSwitchMap {
    public static final int[] $SwitchMap$model$ContentKind;

    static {
        // Each slot is set in its own try, so a kind missing at run time leaves only its own entry
        // at 0.
        int[] mapping = new int[SearchType.values().length];
        try {
            mapping[SearchType.Serie.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchType.Episode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchType.Clip.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchType.Podcast.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchType.PodcastEpisode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchType.Film.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentKind = mapping;
    }
}
