/*
 * Wraps Room's query helper for callers that pass no cancellation signal.
 */
package sqlite;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Runs a query on a Room database.
 */
public final class DbUtil {
    /**
     * The constructor is private, so the class is never instantiated.
     */
    private DbUtil() {
    }

    /** With maybeCopy, a windowed cursor is copied in memory first. */
    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }
}
