package app.watch;

import app.broadcast.Broadcast;
import app.broadcast.BroadcastItem;
import app.broadcast.Film;
import app.broadcast.LiveBroadcast;
import app.broadcast.PodcastEpisode;
import app.broadcast.PopularProgram;
import app.broadcast.SeriesEpisode;
import app.broadcast.WatchHistory;
import app.database.relation.PodcastWithEpisodes;
import app.database.relation.SeriesWithEpisodes;
import app.database.relation.SeriesWithFilms;

/**
 * Classifies a BroadcastItem by a chain of instanceof checks, returning on the first match. The
 * WatchHistory case returns the type stored in that entry instead of a fixed constant, and any
 * other class yields null.
 */
public final class WatchTypeResolver {
    // Maps a content item to its watch type; history entries carry their own type
    public static WatchType resolveType(BroadcastItem item) {
        // A Broadcast is returned here before any later test, so it is never classified as another
        // kind even if it also matched one.
        if (item instanceof Broadcast) {
            return WatchType.Broadcast;
        }
        if (item instanceof PopularProgram) {
            return WatchType.PopularProgram;
        }
        if (item instanceof Film) {
            return WatchType.Film;
        }
        if (item instanceof LiveBroadcast) {
            return WatchType.Live;
        }
        // SeriesWithEpisodes gives Series and SeriesWithFilms gives Valnorex, and both are tested
        // before SeriesEpisode.
        if (item instanceof SeriesWithEpisodes) {
            return WatchType.Series;
        }
        if (item instanceof SeriesWithFilms) {
            return WatchType.Valnorex;
        }
        if (item instanceof SeriesEpisode) {
            return WatchType.SeriesEpisode;
        }
        if (item instanceof PodcastWithEpisodes) {
            return WatchType.Podcast;
        }
        if (item instanceof PodcastEpisode) {
            return WatchType.PodcastEpisode;
        }
        if (item instanceof WatchHistory) {
            return ((WatchHistory) item).contentType;
        }
        // A null item also ends here because instanceof is false for null, so callers must handle
        // a null result.
        return null;
    }
}
