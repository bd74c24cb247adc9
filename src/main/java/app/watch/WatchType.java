package app.watch;

import enums.EnumEntries;
import functions.EventAction;
import app.lambda.SwitchLambda;
import support.Intrinsics;

/**
 * Each type carries its read function and whether it is video; ordinals index the switch tables,
 * so reorder constants with care.
 */
public enum WatchType {
    Broadcast(SwitchLambda.buildDefaultLookup, true),

    PopularProgram(ContentQueryMapper.popularProgramById, true),

    Film(ContentQueryMapper.filmById, true),

    Live(ContentQueryMapper.liveBroadcastById, true),

    Series(ContentQueryMapper.seriesById, true),

    SeriesEpisode(ContentQueryMapper.seriesEpisodeById, true),

    /**
     * Podcast types are not video, so isPlayingVideo reports false for them.
     */
    Podcast(ContentQueryMapper.seriesOrEpisodeById, false),

    PodcastEpisode(ContentQueryMapper.podcastEpisodeById, false),

    Valnorex(ContentQueryMapper.valnorexById, true);
    /**
     * Built once from values() during class initialization, after the constants exist.
     */
    private static final EnumEntries entries = Intrinsics.enumEntries(values());
    public static final WatchTypeResolver Companion = new WatchTypeResolver();
    private final EventAction readFunc;
    private final boolean isVideoContent;

    WatchType(EventAction readFunc, boolean isVideoContent) {
        this.readFunc = readFunc;
        this.isVideoContent = isVideoContent;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final EventAction getReadFunc() {
        return this.readFunc;
    }

    public final boolean isVideoContent() {
        return this.isVideoContent;
    }
}
