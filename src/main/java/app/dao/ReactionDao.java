/*
 * Holds the Room database used for reactions. It also builds an insertion adapter from this DAO,
 * the database and the constant 13, and keeps it in insertAdapter.
 */
package app.dao;

import adapter.InsertionAdapter;
import adapter.SharedStatement;
import androidx.room.RoomDatabase;

public final class ReactionDao {

    public final RoomDatabase database;

    /**
     * Built once in the constructor and never replaced, because the field is final.
     */
    public final InsertionAdapter insertAdapter;

    public ReactionDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertionAdapter(this, roomDatabase, 13);
        new ReactionMutationAdapter(roomDatabase, 0);
        new ReactionMutationAdapter(roomDatabase, 1);
        new SharedStatement(this, roomDatabase, 6);
    }
}
