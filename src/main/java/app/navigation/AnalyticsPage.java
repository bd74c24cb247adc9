/*
 * Maps five page kinds to fixed lowercase strings returned by getValue. ENTRIES caches the
 * constants as a Kotlin EnumEntries list.
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public enum AnalyticsPage {
    ProgramDetail("programma_detail"),
    PodcastDetail("podcast_detail"),
    PodcastPlayer("podcast_player"),
    External("external"),
    ExternalContent("external_content");

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    /**
     * Callers should read the string from here rather than name(), since the two differ.
     */
    AnalyticsPage(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
