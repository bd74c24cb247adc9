package app.dao;

import adapters.InsertionAdapter;
import adapters.SharedStatement;
import app.resolve.Database2;

public final class ReactionDao {

    public final Database2 database;

    public final InsertionAdapter insertionAdapter;

    public ReactionDao(Database2 roomDatabase) {
        this.database = roomDatabase;
        // Only the insertion adapter is kept. The two mutation adapters and the shared statement
        // are built and then dropped.
        this.insertionAdapter = new InsertionAdapter(this, roomDatabase, 13);
        new ReactionMutationAdapter(roomDatabase, 0);
        new ReactionMutationAdapter(roomDatabase, 1);
        new SharedStatement(this, roomDatabase, 6);
    }
}
