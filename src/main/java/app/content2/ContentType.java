/*
 * Kinds of content, each paired with the WatchType it maps to; Other is paired with none. ENTRIES
 * holds the constants in declaration order and is returned by getEntries.
 */
package app.content2;

import app.watch.WatchType;

import kotlin.enums.EnumEntries;

public enum ContentType {
    Podcast(WatchType.PodcastEpisode),
    Series(WatchType.SeriesEpisode),
    Interactive(WatchType.Broadcast),
    /**
     * Other has no watch type, so getTorreLixItemType returns null for it.
     */
    Other(null);

    private static final EnumEntries<ContentType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final WatchType torreLixItemType;

    ContentType(WatchType watchType) {
        this.torreLixItemType = watchType;
    }


    public static EnumEntries<ContentType> getEntries() {
        return ENTRIES;
    }

    public final WatchType getTorreLixItemType() {
        return this.torreLixItemType;
    }
}
