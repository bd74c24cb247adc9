/*
 * Builds two int tables indexed by enum ordinal that turn a WatchType or ProgramType constant into
 * a small case number, filled once when the class initialises. Constants that are not listed keep
 * 0, the array default, which matches no listed case. TorreLixViewModel.saveProgress reads the
 * ProgramType table to choose the stored type of a broadcast.
 */
package app.watch;

import app.model.ProgramType;

// Ordinal lookup tables for switches over WatchType and ProgramType.
public abstract class BroadcastSwitchMap {
    public static final int[] $SwitchMap$watch$WatchType;
    public static final int[] $SwitchMap$model$ProgramType;

    static {
        // Sized by values().length so every ordinal is a valid index. Each assignment sits in its
        // own try, so a constant missing at run time throws NoSuchFieldError, leaves only its own
        // slot at 0, and lets the rest of the table fill.
        int[] mapping = new int[WatchType.values().length];
        try {
            mapping[WatchType.Broadcast.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.PopularProgram.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Live.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.SeriesEpisode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Series.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Valnorex.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Film.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Podcast.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.PodcastEpisode.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$watch$WatchType = mapping;
        int[] programMapping = new int[ProgramType.values().length];
        try {
            // Series maps to 1 and Film to 2. In saveProgress, a Broadcast whose seriesType is
            // Film reads 2 and is stored as WatchType.Film, while a 0 keeps the current content
            // type.
            programMapping[ProgramType.Series.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            programMapping[ProgramType.Film.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ProgramType = programMapping;
    }
}
