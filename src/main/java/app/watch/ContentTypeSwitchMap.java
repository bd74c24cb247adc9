/*
 * Builds two ordinal-indexed case tables at class initialisation. The first marks Podcast as 1 and
 * PodcastEpisode as 2 among the watch types, and the second numbers the LoadStatus states Loading,
 * Success and Error as 1, 2 and 3.
 */
package app.watch;

import app.sync.LoadStatus;

// Ordinal lookup tables for switches over WatchType and LoadStatus.
public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$watch$WatchType;
    public static final int[] $SwitchMap$repository$ResourceStatus;

    static {
        // Every other watch type, the video kinds included, stays 0 and so matches neither podcast
        // case.
        int[] mapping = new int[WatchType.values().length];
        try {
            mapping[WatchType.Podcast.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.PodcastEpisode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$watch$WatchType = mapping;
        int[] statusMapping = new int[LoadStatus.values().length];
        try {
            statusMapping[LoadStatus.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[LoadStatus.Success.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[LoadStatus.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$repository$ResourceStatus = statusMapping;
    }
}
