/*
 * Builds, once at class load, a table indexed by the ordinal of the Bitmovin player's
 * OfflineOptionEntryState that gives labels 1 to 6 in the order Downloaded, Downloading, Deleting,
 * Suspended, NotDownloaded, Failed.
 */
package app.offline;

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;

/**
 * Maps {@link OfflineOptionEntryState} ordinals to switch case labels.
 */
public abstract class OfflineOptionEntryStateMap {
    public static final int[] $SwitchMap$com$bitmovin$player$api$offline$options$OfflineOptionEntryState;

    static {
        // Sized from the enum at run time so every ordinal is in range; any state not assigned
        // below keeps 0.
        int[] map = new int[OfflineOptionEntryState.values().length];
        try {
            // Each assignment sits in its own try so that a state absent from the library loaded
            // at run time is skipped and the remaining labels are still filled, instead of class
            // initialization failing.
            map[OfflineOptionEntryState.Downloaded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[OfflineOptionEntryState.Downloading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[OfflineOptionEntryState.Deleting.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[OfflineOptionEntryState.Suspended.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[OfflineOptionEntryState.NotDownloaded.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[OfflineOptionEntryState.Failed.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bitmovin$player$api$offline$options$OfflineOptionEntryState = map;
    }
}
