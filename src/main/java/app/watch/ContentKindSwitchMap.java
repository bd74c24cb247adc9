package app.watch;

import model.ContentKind;

// Ordinal lookup table for switches over ContentKind.
public abstract class ContentKindSwitchMap {
    public static final int[] $SwitchMap$model$ContentKind;

    static {
        // Serie 1, Episode 2, Clip 3, Podcast 4, PodcastEpisode 5, Film 6; every other kind stays
        // 0.
        int[] mapping = new int[ContentKind.values().length];
        try {
            mapping[ContentKind.Serie.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentKind.Episode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentKind.Clip.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentKind.Podcast.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentKind.PodcastEpisode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentKind.Film.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentKind = mapping;
    }
}
