/*
 * Gives Room's open helper the schema of the event queue. createAllTables builds the event table
 * and Room's master table with its identity hash, dropAllTables removes the event table, and the
 * create and open hooks do nothing.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema of the tag event queue: one "event" table of JSON rows, with Room's identity hash.
 */
public final class DatabaseCallback extends RoomOpenHelper.Delegate {
    public final RoomDatabase database;
    public final int kind;

    public DatabaseCallback(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT ids keep rising and are not reused after deletes, so the id order follows
        // the insert order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room checks this stored hash against the one it expects when it opens the database, and
        // 42 is the fixed id of Room's master row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1f99442d2024bef637246d7e2bfcbb4')");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `event`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
    }
}
