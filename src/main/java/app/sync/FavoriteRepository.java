/*
 * Holds the shared favorite store used by the favorite tasks in this package, obtained once from
 * the app Database when the class is initialised. It also exposes a LiveData that reports how many
 * Favorite rows match an id and recomputes when Room's invalidation tracker sees that table
 * change.
 */
package app.sync;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.dao.TwilightManager;
import app.dao.FavoriteLoader;
import kotlin.jvm.internal.Intrinsics;
import nl.renrivik.room.Database;

public abstract class FavoriteRepository extends BaseRepository {
    public static final TwilightManager favoriteStore;

    static {
        Object companion = Database.Companion;
        // Resolved once during static initialisation; every task that reads
        // FavoriteRepository.favoriteStore shares this instance.
        favoriteStore = Database.get().settingsDao();
    }

    public static LiveData observeIsFavorite(String id) {
        // Throws at once on a null id, before any query is acquired.
        Intrinsics.checkNotNullParameter(id, "id");
        TwilightManager favoriteDao = FavoriteRepository.favoriteStore;
        favoriteDao.getClass();
        // Counts rows for the mid, so the observed value is 0 when the id is not a favorite.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Favorite WHERE mid=?", 1);
        query.bindString(1, id);
        String table = "Favorite";
        RoomDatabase db = (RoomDatabase) favoriteDao.state;
        FavoriteLoader loader = new FavoriteLoader(favoriteDao, query, 2);
        // Passing false means the query is not run in a transaction, and naming the Favorite table
        // makes any write to it trigger a recompute through the loader.
        return db.getInvalidationTracker().createLiveData(new String[]{table}, false, loader);
    }
}
