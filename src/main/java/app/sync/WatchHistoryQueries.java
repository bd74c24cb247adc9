package app.sync;

import app.dao.WatchHistoryDao;
import app.dao.WatchHistoryQuery;
import app.db.DatabaseProvider;
import nl.renrivik.room.Database;

/**
 * Read-only access to WatchHistory rows.
 */
public abstract class WatchHistoryQueries {
    public static final WatchHistoryDao watchHistoryDao;

    static {
        Object companion = Database.Companion;
        watchHistoryDao = DatabaseProvider.getDatabase().watchHistoryDao();
    }

    /**
     * Matches the id against either the id or the mid column, so both kinds of key work. The
     * result is observable and re-runs when the WatchHistory table changes.
     */
    public static m1.l0_2 watchHistoryById(String id) {
        i4.a.b0(id, "id");
        WatchHistoryDao watchHistoryDao2 = watchHistoryDao;
        watchHistoryDao2.getClass();
        m1.j0_2 sqlQuery = m1.j0_2.a(2, "SELECT * FROM WatchHistory WHERE id=? OR mid=?");
        sqlQuery.h(1, id);
        sqlQuery.h(2, id);
        return ((m1.h0_2) watchHistoryDao2.database).e.b(new String[]{"WatchHistory"}, false, new WatchHistoryQuery(watchHistoryDao2, sqlQuery, 1));
    }
}
