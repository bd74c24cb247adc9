/*
 * Enumerates the nine kinds of watchable content, pairing each with a Function1 that reads content
 * of that kind and a flag saying whether it is video. TorreLixViewModel.isPlayingVideo reads the
 * flag. The switch-map tables are sized by values() and indexed by ordinal.
 */
package app.watch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import app.lambda.SwitchLambda;

public enum WatchType {
    Broadcast(SwitchLambda.buildDefaultLookup, true),

    PopularProgram(ContentQueryMapper.popularProgramById, true),

    Film(ContentQueryMapper.filmById, true),

    Live(ContentQueryMapper.liveBroadcastById, true),

    Series(ContentQueryMapper.seriesById, true),

    SeriesEpisode(ContentQueryMapper.seriesEpisodeById, true),

    /**
     * Podcast and PodcastEpisode are the only kinds whose isVideoContent is false.
     */
    Podcast(ContentQueryMapper.podcastById, false),

    PodcastEpisode(ContentQueryMapper.podcastEpisodeById, false),

    Valnorex(SwitchLambda.buildBroadcastRequest, true);
    /**
     * Built once from values() at class load, so it keeps declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final WatchTypeResolver Companion = new WatchTypeResolver();
    private final Function1<Object, Object> readFunc;
    private final boolean isVideoContent;

    WatchType(Function1<Object, Object> readFunc, boolean isVideoContent) {
        this.readFunc = readFunc;
        this.isVideoContent = isVideoContent;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final Function1<Object, Object> getReadFunc() {
        return this.readFunc;
    }

    public final boolean isVideoContent() {
        return this.isVideoContent;
    }
}
