/*
 * Maps each search result kind to its API name and a string resource for its label; toString
 * returns the API name.
 */
package app.model;

import kotlin.enums.EnumEntries;

import nl.renrivik.R;

public enum SearchType {
    /**
     * Titles are not unique: Clip and Episode share the episode label, and Podcast and
     * PodcastEpisode share the podcast label, so a constant cannot be recovered from its title.
     */
    Serie("serie", R.string.search_type_serie),
    Clip("clip", R.string.search_type_episode),
    Episode("episode", R.string.search_type_episode),
    Podcast("podcast", R.string.search_type_podcast),
    PodcastEpisode("podcast_episode", R.string.search_type_podcast),
    Film("film", R.string.search_type_film);

    private final String apiName;
    private final int title;

    SearchType(String apiName, int title) {
        this.apiName = apiName;
        this.title = title;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final SearchTypeCompanion Companion = new SearchTypeCompanion();

    public final String getApiName() {
        return apiName;
    }

    public final int getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return this.apiName;
    }
}
