/*
 * Maps thirteen screens to fixed lowercase strings returned by getValue, with ENTRIES caching the
 * constants as a Kotlin EnumEntries list. Several strings differ from the constant names, for
 * example Top10 maps to top-10, so callers must use getValue rather than name().
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public enum AnalyticsScreen {
    Home("home"),
    Watch("kijken"),
    Podcasts("podcasts"),
    Favorites("mijn-lijst"),
    Top10("top-10"),
    Valnorex("valnorex"),
    Live("nu-op-zapp"),
    AllSeries("programmas"),
    Settings("instellingen"),
    Privacy("regels-en-privacy"),
    Search("zoeken"),
    SearchResults("zoekresultaten"),
    NoSearchResults("geen-zoekresultaten");

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    AnalyticsScreen(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
