package app.watch;

// Ordinal lookup table for switches over WatchType.
public abstract class PodcastSwitchMap {
    public static final int[] $SwitchMap$watch$WatchType;

    static {
        // Podcast 1, PodcastEpisode 2, Film 3, Valnorex 4, Live 5; every other type stays 0 and
        // takes the default branch.
        int[] mapping = new int[WatchType.values().length];
        try {
            mapping[WatchType.Podcast.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.PodcastEpisode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Film.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Valnorex.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Live.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$watch$WatchType = mapping;
    }
}
