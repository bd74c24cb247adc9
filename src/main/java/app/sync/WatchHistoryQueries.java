/*
 * Provides watch-history lookups. The static initializer takes the WatchHistoryDao from the
 * Database, and watchHistoryById wraps a Room query in LiveData that reruns on every change to the
 * WatchHistory table.
 */
package app.sync;

import app.dao.WatchHistoryDao;
import app.dao.WatchHistoryQuery;
import nl.renrivik.room.Database;

public abstract class WatchHistoryQueries {
    public static final WatchHistoryDao watchHistoryDao;

    static {
        Object companion = Database.Companion;
        watchHistoryDao = Database.get().watchHistoryDao();
    }

    public static androidx.lifecycle.LiveData watchHistoryById(String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        WatchHistoryDao watchHistoryDao2 = watchHistoryDao;
        watchHistoryDao2.getClass();
        // The same id fills both parameter slots, so a row matches if either its id or its mid
        // column equals it.
        androidx.room.RoomSQLiteQuery sqlQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM WatchHistory WHERE id=? OR mid=?", 2);
        sqlQuery.bindString(1, id);
        sqlQuery.bindString(2, id);
        return ((androidx.room.RoomDatabase) watchHistoryDao2.database).getInvalidationTracker().createLiveData(new String[]{"WatchHistory"}, false, new WatchHistoryQuery(watchHistoryDao2, sqlQuery, 1));
    }
}
