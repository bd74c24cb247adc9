/*
 * Names the three playable item kinds by their lowercase API strings; toString returns that
 * string, so a constant used in text shows as, for example, "series_episode".
 */
package app.model;

import kotlin.enums.EnumEntries;

public enum ItemType {
    SeriesEpisode("series_episode"),
    Film("film"),
    PodcastEpisode("podcast_episode");

    private final String typeName;

    ItemType(String typeName) {
        this.typeName = typeName;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final ItemTypeCompanion Companion = new ItemTypeCompanion();

    public final String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return this.typeName;
    }
}
