/*
 * Wraps Room for the PopularProgram table: batch insert, clearing and a ranked LiveData query.
 * Each write runs in its own transaction, and the invalidation tracker then makes that LiveData
 * query again.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.broadcast.PopularProgram;

import adapter.InsertionAdapter;
import adapter.SharedStatement;

/**
 * Data access for the PopularProgram table, the top 10.
 */
public final class QueryHolder {
    public final RoomDatabase database;

    public final InsertionAdapter insertAdapter;

    public final SharedStatement deleteAllStatement;

    public QueryHolder(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(this, database, 12);
        new PopularProgramDeleteOrUpdateAdapter(database, 0);
        new PopularProgramDeleteOrUpdateAdapter(database, 1);
        this.deleteAllStatement = new SharedStatement(this, database, 5);
    }

    /** Every stored program, best ranked first; re-run when the table changes. */
    public final LiveData<List<PopularProgram>> getPopularPrograms() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PopularProgram ORDER BY rank", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"PopularProgram"}, false, new EpisodeLoader2(this, query, 0));
    }

    public final void insert(List programs) {
        // Room checks here that the call does not come from a suspending transaction's context.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(programs);
            // Without this mark endTransaction rolls back, so an exception from insert undoes the
            // whole batch.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement is
        // handed back even when the delete throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Deletes every row; on an empty table it deletes none and does not fail.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
