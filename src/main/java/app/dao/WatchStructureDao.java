package app.dao;

import adapter.InsertionAdapter;
import adapter.SharedStatement;

/**
 * Only the kind 15 insertion and kind 8 shared statement are kept; both writer kinds are created
 * and discarded.
 */
public final class WatchStructureDao {
    public final SharedStatement deleteAdapter;

    public final androidx.room.RoomDatabase db;

    public final InsertionAdapter insertAdapter;

    public WatchStructureDao(androidx.room.RoomDatabase db) {
        super();
        this.db = db;
        this.insertAdapter = new InsertionAdapter(this, db, 15);
        new WatchStructureWriter(db, 0);
        new WatchStructureWriter(db, 1);
        this.deleteAdapter = new SharedStatement(this, db, 8);
    }
}
