/*
 * Three load states, with their entries list built once from values() when the class initializes.
 */
package app.sync;

import kotlin.enums.EnumEntries;

public enum LoadStatus {
    Success,
    Error,
    Loading;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
