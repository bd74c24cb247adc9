/*
 * Declares one abstract getter per DAO and exposes the database through get(), which builds it
 * from the application context with two registered migrations; all DAO access goes through the
 * instance that get() returns.
 */
package nl.renrivik.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.context.AppContext;
import app.dao.BulkWriter;
import app.dao.DaoFactory;
import app.dao.EpisodeDao;
import app.dao.FilmDao;
import app.dao.PodcastDao;
import app.dao.PollDao;
import app.dao.QueryHolder;
import app.dao.ReactionDao;
import app.dao.SeriesEpisodeDao;
import app.dao.TwilightManager;
import app.dao.WatchHistoryDao;
import app.dao.WatchStructureDao;
import app.migrations.BroadcastMigration2To3;
import app.migrations.WatchHistoryMigration1To2;

/**
 * The app's Room database: one instance per process, opened on first use. Database_Impl holds
 * the schema and builds the DAOs.
 */
public abstract class Database extends RoomDatabase {
    public static final String NAME = "renrivik.db";

    public static final Companion Companion = new Companion();

    /**
     * Volatile, so a thread reading it outside the lock sees a fully built database.
     */
    private static volatile Database instance;

    public static Database get() {
        // Read once into a local, so the fast path touches the volatile field a single time.
        Database database = instance;
        if (database == null) {
            synchronized (Database.class) {
                // Read again under the lock, since another thread may have built the database
                // while this one waited; otherwise two databases could open the same file.
                database = instance;
                if (database == null) {
                    // Room loads Database_Impl by name and applies the two migrations to upgrade
                    // an older file; when no migration matches, Room fails to open the file.
                    database = Room.databaseBuilder(AppContext.get(), Database.class, NAME)
                            .addMigrations(WatchHistoryMigration1To2.INSTANCE, BroadcastMigration2To3.INSTANCE)
                            .build();
                    instance = database;
                }
            }
        }
        return database;
    }

    public abstract BulkWriter broadcastDao();

    public abstract PollDao pollDao();

    public abstract PodcastDao podcastDao();

    public abstract ReactionDao reactionDao();

    public abstract SeriesEpisodeDao seriesDao();

    public abstract QueryHolder popularProgramDao();

    public abstract DaoFactory getSearchDao();

    public abstract EpisodeDao getLiveBroadcastDao();

    public abstract FilmDao filmDao();

    /** The favourites DAO. */
    public abstract TwilightManager settingsDao();

    public abstract WatchHistoryDao watchHistoryDao();

    public abstract WatchStructureDao getWatchStructureDao();

    /**
     * Holds nothing; its private constructor leaves the Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
