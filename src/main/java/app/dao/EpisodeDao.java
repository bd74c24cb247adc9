/*
 * Wraps Room for the LiveBroadcast table: the constructor prepares an insertion adapter and two
 * delete statements, and getLiveBroadcasts returns a LiveData query that Room reruns whenever its
 * invalidation tracker sees the table change.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import app.broadcast.LiveBroadcast;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import adapter.InsertionAdapter;

/**
 * Data access for the LiveBroadcast table.
 */
public final class EpisodeDao {
    public final RoomDatabase database;

    public final InsertionAdapter insertAdapter;

    /** Empties the table. */
    public final LiveBroadcastDeleteStatement clearStatement;

    /** Removes the broadcasts that ended before the bound date. */
    public final LiveBroadcastDeleteStatement dateStatement;

    public EpisodeDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(this, database, 11);
        new LiveBroadcastWriter(database, 0);
        new LiveBroadcastWriter(database, 1);
        this.clearStatement = new LiveBroadcastDeleteStatement(database, 0);
        this.dateStatement = new LiveBroadcastDeleteStatement(database, 1);
    }

    /** Every stored live broadcast in broadcast order; re-run when the table changes. */
    public final LiveData<List<LiveBroadcast>> getLiveBroadcasts() {
        // The query has no arguments, so it takes zero bind slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LiveBroadcast ORDER BY broadcastsAt", 0);
        // False runs the query outside a transaction; Room calls the EpisodeQuery callable on its
        // query executor while the LiveData is active.
        return database.getInvalidationTracker().createLiveData(new String[]{"LiveBroadcast"}, false, new EpisodeQuery(this, query, 0));
    }
}
