/*
 * Implements the Room database by hand from two parallel arrays: TABLES names each table, and
 * CREATE_STATEMENTS holds that table's CREATE statement at the same index. createOpenHelper hands
 * Room a delegate that creates, drops and validates the schema from these arrays, while the
 * invalidation tracker and clearAllTables reuse TABLES, so a new table needs an entry in both
 * arrays at the same position. Each DAO getter builds its DAO once with this database and returns
 * that object on every later call.
 */
package nl.renrivik.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

/**
 * The Room implementation of {@link Database}: schema version 3, the tables' CREATE statements
 * (the final shape of the migrations in app.migrations), and one lazily built instance per DAO.
 */
public final class Database_Impl extends Database {
    /**
     * The schema version that RoomOpenHelper compares with the file's own; an older file is
     * upgraded through the migrations that Database.get() registers, so raising this number needs
     * a matching migration.
     */
    static final int VERSION = 3;

    /**
     * Table names in the order of CREATE_STATEMENTS; onValidateSchema pairs the two arrays by
     * index, so reordering only one of them makes a table be checked against another table's
     * columns.
     */
    static final String[] TABLES = {"Broadcast", "Favorite", "Film", "LiveBroadcast", "Podcast", "PodcastEpisode", "Poll", "PollOption", "PopularProgram", "Reaction", "SearchResult", "Series", "SeriesEpisode", "WatchHistory", "WatchStructure"};

    /** One CREATE statement per table, in the order of TABLES. */
    static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `Broadcast` (`id` TEXT NOT NULL, `itemIndex` INTEGER NOT NULL, `mid` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `programTitle` TEXT, `description` TEXT NOT NULL, `imageId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastsAt` TEXT, `broadcasters` TEXT NOT NULL, `advisories` TEXT NOT NULL, `ageRating` TEXT, `serie` TEXT, `seriesType` TEXT NOT NULL, `tipText` TEXT, `hiddenFromWall` INTEGER NOT NULL, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, `external_id` INTEGER, `external_url` TEXT, `external_showCta` INTEGER, `external_showPlayer` INTEGER, `external_skipVideoDetailPage` INTEGER, `external_title` TEXT, `external_description` TEXT, `external_image_small` TEXT, `external_image_large` TEXT, `external_image_full` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Favorite` (`mid` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mid`))",
            "CREATE TABLE IF NOT EXISTS `Film` (`id` TEXT NOT NULL, `mid` TEXT NOT NULL, `programTitle` TEXT, `episodeTitle` TEXT NOT NULL, `description` TEXT NOT NULL, `imageId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastsAt` TEXT, `broadcasters` TEXT NOT NULL, `advisories` TEXT NOT NULL, `ageRating` TEXT, `tipText` TEXT, `serie` TEXT, `hasDetails` INTEGER NOT NULL, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, `external_id` INTEGER, `external_url` TEXT, `external_showCta` INTEGER, `external_showPlayer` INTEGER, `external_skipVideoDetailPage` INTEGER, `external_title` TEXT, `external_description` TEXT, `external_image_small` TEXT, `external_image_large` TEXT, `external_image_full` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `LiveBroadcast` (`id` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `programTitle` TEXT, `description` TEXT NOT NULL, `imageId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastsAt` TEXT NOT NULL, `broadcastEnd` TEXT NOT NULL, `broadcasters` TEXT NOT NULL, `advisories` TEXT NOT NULL, `ageRating` TEXT, `serie` TEXT, `seriesType` TEXT NOT NULL, `liveChannelMid` TEXT, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Podcast` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `subtitle` TEXT, `broadcaster` TEXT, `mostRecentEpisodeId` TEXT, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PodcastEpisode` (`id` TEXT NOT NULL, `podcastId` TEXT NOT NULL, `title` TEXT NOT NULL, `series` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` TEXT, `file` TEXT NOT NULL, `publishedAt` TEXT, `season` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Poll` (`id` TEXT NOT NULL, `mid` TEXT, `title` TEXT NOT NULL, `label` TEXT NOT NULL, `totalVotes` INTEGER NOT NULL, `ownVote` INTEGER, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PollOption` (`optionId` INTEGER NOT NULL, `pollId` TEXT NOT NULL, `label` TEXT NOT NULL, `votes` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PopularProgram` (`id` TEXT NOT NULL, `mid` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `programTitle` TEXT, `description` TEXT NOT NULL, `imageId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastsAt` TEXT, `broadcasters` TEXT NOT NULL, `advisories` TEXT NOT NULL, `ageRating` TEXT, `serie` TEXT, `tipText` TEXT, `rank` INTEGER NOT NULL, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, `external_id` INTEGER, `external_url` TEXT, `external_showCta` INTEGER, `external_showPlayer` INTEGER, `external_skipVideoDetailPage` INTEGER, `external_title` TEXT, `external_description` TEXT, `external_image_small` TEXT, `external_image_large` TEXT, `external_image_full` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Reaction` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `current` TEXT, `reactions` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `SearchResult` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `searchDate` TEXT NOT NULL, `tipText` TEXT, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Series` (`id` TEXT NOT NULL, `mid` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `broadcasters` TEXT NOT NULL, `indexCharacter` TEXT NOT NULL, `mostRecentEpisodeId` TEXT, `hasDetails` INTEGER NOT NULL, `tipText` TEXT, `type` TEXT NOT NULL, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `SeriesEpisode` (`id` TEXT NOT NULL, `mid` TEXT NOT NULL, `seriesId` TEXT, `episodeTitle` TEXT NOT NULL, `programTitle` TEXT, `description` TEXT NOT NULL, `imageId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastsAt` TEXT, `broadcasters` TEXT NOT NULL, `advisories` TEXT NOT NULL, `ageRating` TEXT, `tipText` TEXT, `hasDetails` INTEGER NOT NULL, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, `external_id` INTEGER, `external_url` TEXT, `external_showCta` INTEGER, `external_showPlayer` INTEGER, `external_skipVideoDetailPage` INTEGER, `external_title` TEXT, `external_description` TEXT, `external_image_small` TEXT, `external_image_large` TEXT, `external_image_full` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `WatchHistory` (`id` TEXT NOT NULL, `mid` TEXT NOT NULL, `seriesId` TEXT, `contentType` TEXT, `programTitle` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `currentPosition` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `WatchStructure` (`id` INTEGER NOT NULL, `layout` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))",
    };

    /**
     * Matches one column definition: group 1 is the name, group 2 the type, and group 3 is present
     * for NOT NULL. The table name and the PRIMARY KEY clause never match, because neither is
     * followed by a space and a type, so in the Favorite statement it finds just mid and type,
     * both TEXT NOT NULL. Only TEXT and INTEGER are recognized; a column of any other type would
     * go uncounted and fail the column count check.
     */
    private static final Pattern COLUMN = Pattern.compile("`(\\w+)` (TEXT|INTEGER)( NOT NULL)?");

    /**
     * One cached DAO per getter, each null until its getter first runs; volatile, so the unlocked
     * first check sees a fully built DAO.
     */
    private volatile BulkWriter broadcastDao;
    private volatile PollDao pollDao;
    private volatile PodcastDao podcastDao;
    private volatile ReactionDao reactionDao;
    private volatile SeriesEpisodeDao seriesDao;
    private volatile QueryHolder popularProgramDao;
    private volatile DaoFactory searchDao;
    private volatile EpisodeDao liveBroadcastDao;
    private volatile FilmDao filmDao;
    /**
     * Backs settingsDao(), whose name differs from this field's.
     */
    private volatile TwilightManager favoriteDao;
    private volatile WatchHistoryDao watchHistoryDao;
    private volatile WatchStructureDao watchStructureDao;

    /**
     * Room calls this while building the database; the returned helper opens the file only when a
     * connection is first requested, and the delegate below runs at that point.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries VERSION; RoomOpenHelper calls createAllTables and onCreate for a
        // new file, runs the migrations for an older one, and checks the result with
        // onValidateSchema.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // Runs the statements in array order; IF NOT EXISTS skips a table that already
                // exists instead of failing.
                for (String create : CREATE_STATEMENTS) {
                    db.execSQL(create);
                }
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    // Drops each table named in TABLES; IF EXISTS lets the loop go on past a table
                    // that the file lacks.
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs the builder's callbacks after the tables exist; mCallbacks is null when
                // none were added.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Sets mDatabase and initializes the invalidation tracker on this connection
                // before the callbacks run, so observers of TABLES hear of changes from the first
                // write.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            /** Each table must have the columns of its CREATE statement, with the same type and nullness. */
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // For each table, reads the live columns and walks the column definitions of the
                // statement at the same index.
                for (int i = 0; i < TABLES.length; i++) {
                    Map<String, TableInfo.Column> found = TableInfo.read(db, TABLES[i]).columns;
                    Matcher matcher = COLUMN.matcher(CREATE_STATEMENTS[i]);
                    // Counting the expected columns lets the check below catch extra columns,
                    // which this loop never visits.
                    int expectedCount = 0;
                    while (matcher.find()) {
                        expectedCount++;
                        TableInfo.Column column = found.get(matcher.group(1));
                        // A missing column, a type other than the declared TEXT or INTEGER, or a
                        // differing NOT NULL flag fails at once, naming the expected definition
                        // and listing what was found.
                        if (column == null || !column.type.equals(matcher.group(2)) || column.notNull != (matcher.group(3) != null)) {
                            return new RoomOpenHelper.ValidationResult(false, TABLES[i] + "(" + TABLES[i] + ").\n Expected column "
                                    + matcher.group(0) + "\n Found:\n" + found);
                        }
                    }
                    // For Favorite, the file's table must have exactly 2 columns; a third one
                    // fails here.
                    if (expectedCount != found.size()) {
                        return new RoomOpenHelper.ValidationResult(false, TABLES[i] + "(" + TABLES[i] + ").\n Expected "
                                + expectedCount + " columns\n Found:\n" + found);
                    }
                }
                // Reached only when every table matched; a failed result makes RoomOpenHelper
                // throw instead of finishing the create or upgrade.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // RoomOpenHelper runs the delegate and stores this identity hash in the file, then
        // compares it on each open, so a schema changed without a new version fails to open.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, delegate, "dbc4d5f6acdfaceebb61bca89780031b");
        // Builds the low-level helper with the configured file name and the callback above,
        // through the factory from the builder's configuration, so a factory set on the builder is
        // the one used.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches the tables in TABLES, so queries that observe them are told when a write changes
        // one.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main thread queries were allowed, since the
        // work below blocks.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure leaves every table as it was.
            beginTransaction();
            for (String table : TABLES) {
                // DELETE removes the rows and keeps each table's structure.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // In finally, so a failed delete still ends the transaction, which then rolls back.
            endTransaction();
            // A full WAL checkpoint moves the logged changes into the main file; the cursor is
            // closed at once, as only the side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's
            // transaction is still open around this call; otherwise it rebuilds the file to
            // release the freed space.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BulkWriter broadcastDao() {
        // Double-checked: the unlocked read skips the lock once the DAO exists, and the second
        // read under the lock keeps two threads from each building one. All getters lock the same
        // database object.
        if (broadcastDao == null) {
            synchronized (this) {
                if (broadcastDao == null) {
                    broadcastDao = new BulkWriter(this);
                }
            }
        }
        return broadcastDao;
    }

    @Override
    public PollDao pollDao() {
        // Built with this database on the first call, then reused.
        if (pollDao == null) {
            synchronized (this) {
                if (pollDao == null) {
                    pollDao = new PollDao(this);
                }
            }
        }
        return pollDao;
    }

    @Override
    public PodcastDao podcastDao() {
        // A call racing the first one waits on the lock and then finds the DAO already built.
        if (podcastDao == null) {
            synchronized (this) {
                if (podcastDao == null) {
                    podcastDao = new PodcastDao(this);
                }
            }
        }
        return podcastDao;
    }

    @Override
    public ReactionDao reactionDao() {
        // Built once per database instance; a second Database_Impl would get its own.
        if (reactionDao == null) {
            synchronized (this) {
                if (reactionDao == null) {
                    reactionDao = new ReactionDao(this);
                }
            }
        }
        return reactionDao;
    }

    @Override
    public SeriesEpisodeDao seriesDao() {
        // The getter is named seriesDao while the object it builds is a SeriesEpisodeDao; both
        // refer to this one field.
        if (seriesDao == null) {
            synchronized (this) {
                if (seriesDao == null) {
                    seriesDao = new SeriesEpisodeDao(this);
                }
            }
        }
        return seriesDao;
    }

    @Override
    public QueryHolder popularProgramDao() {
        // Creation happens at most once, since the field is only written while the lock is held
        // and only while it is still null.
        if (popularProgramDao == null) {
            synchronized (this) {
                if (popularProgramDao == null) {
                    popularProgramDao = new QueryHolder(this);
                }
            }
        }
        return popularProgramDao;
    }

    @Override
    public DaoFactory getSearchDao() {
        // Returns the field after the lock, so every caller gets the same instance.
        if (searchDao == null) {
            synchronized (this) {
                if (searchDao == null) {
                    searchDao = new DaoFactory(this);
                }
            }
        }
        return searchDao;
    }

    @Override
    public EpisodeDao getLiveBroadcastDao() {
        // getLiveBroadcastDao builds an EpisodeDao once and hands back that object on each call.
        if (liveBroadcastDao == null) {
            synchronized (this) {
                if (liveBroadcastDao == null) {
                    liveBroadcastDao = new EpisodeDao(this);
                }
            }
        }
        return liveBroadcastDao;
    }

    @Override
    public FilmDao filmDao() {
        // Nothing here clears the field, so the DAO lives as long as this database.
        if (filmDao == null) {
            synchronized (this) {
                if (filmDao == null) {
                    filmDao = new FilmDao(this);
                }
            }
        }
        return filmDao;
    }

    @Override
    public TwilightManager settingsDao() {
        // settingsDao fills the favoriteDao field; the field and the getter have different names
        // but hold one DAO.
        if (favoriteDao == null) {
            synchronized (this) {
                if (favoriteDao == null) {
                    favoriteDao = new TwilightManager(this);
                }
            }
        }
        return favoriteDao;
    }

    @Override
    public WatchHistoryDao watchHistoryDao() {
        // Built on first use like the others, so opening the database does not construct it.
        if (watchHistoryDao == null) {
            synchronized (this) {
                if (watchHistoryDao == null) {
                    watchHistoryDao = new WatchHistoryDao(this);
                }
            }
        }
        return watchHistoryDao;
    }

    @Override
    public WatchStructureDao getWatchStructureDao() {
        // The last lazy DAO; a new DAO getter follows the same pattern with its own volatile
        // field.
        if (watchStructureDao == null) {
            synchronized (this) {
                if (watchStructureDao == null) {
                    watchStructureDao = new WatchStructureDao(this);
                }
            }
        }
        return watchStructureDao;
    }
}
