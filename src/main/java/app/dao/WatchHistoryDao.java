/*
 * Builds Room's insertion adapter for WatchHistory rows and converts WatchType to and from its
 * stored name. The adapter's SQL lists thirteen columns and bind fills the placeholders by the
 * same numbers, so a column change must touch both.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.broadcast.WatchHistory;
import app.watch.WatchType;

/**
 * Data access for the WatchHistory table. A stored entry is replaced by a newer one with the same
 * id, so saving the progress of an item again updates its row.
 */
public final class WatchHistoryDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<WatchHistory> insertAdapter;

    public WatchHistoryDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<WatchHistory>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WatchHistory` (`id`,`mid`,`seriesId`,`contentType`,`programTitle`,`episodeTitle`,`currentPosition`,`duration`,`lastUpdated`,`completed`,`image_small`,`image_large`,`image_full`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WatchHistory history) {
                // Indexes start at 1; bindString rejects null, so id, mid, the titles, the image
                // and its three URLs must be present.
                statement.bindString(1, history.id);
                statement.bindString(2, history.mid);
                // seriesId and contentType may be null, so they go through bindText.
                bindText(statement, 3, history.seriesId);
                // The type is stored by its enum name, so renaming a constant makes older rows
                // fail to read.
                bindText(statement, 4, watchTypeToString(history.contentType));
                statement.bindString(5, history.programTitle);
                statement.bindString(6, history.episodeTitle);
                statement.bindLong(7, history.currentPosition);
                statement.bindLong(8, history.duration);
                statement.bindLong(9, history.lastUpdated);
                // SQLite has no boolean type, so completed is stored as 1 or 0.
                statement.bindLong(10, history.completed ? 1L : 0L);
                statement.bindString(11, history.image.getSmall());
                statement.bindString(12, history.image.getLarge());
                statement.bindString(13, history.image.getFull());
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** The stored name of a content type; null stays null. */
    public static String watchTypeToString(WatchType type) {
        return type == null ? null : type.name();
    }

    /** The content type of a stored name; null stays null. */
    public static WatchType toWatchType(WatchHistoryDao dao, String name) {
        // valueOf throws IllegalArgumentException for a name that matches no constant.
        return name == null ? null : WatchType.valueOf(name);
    }
}
