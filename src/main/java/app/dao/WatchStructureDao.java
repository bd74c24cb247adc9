/*
 * Gives Room access to WatchStructure rows: the constructor keeps an insertion adapter and a
 * shared statement on the database, and getWatchStructure returns LiveData that reruns its lambda
 * when the WatchStructure table changes.
 */
package app.dao;

import adapter.InsertionAdapter;
import adapter.SharedStatement;
import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.broadcast.WatchStructure;
import java.util.ArrayList;
import java.util.List;
import nl.renrivik.typeconverter.TypeConverter;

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

    /** Every stored watch structure in id order, re-read whenever the table changes. */
    public LiveData<List<WatchStructure>> getWatchStructure() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WatchStructure ORDER BY id", 0);
        // Columns are read by position, which relies on SELECT * returning id, layout and content
        // in that order; TypeConverter turns the layout and content strings back into objects.
        return db.getInvalidationTracker().createLiveData(new String[]{"WatchStructure"}, false, () -> {
            Cursor cursor = DBUtil.query(db, query, false);
            try {
                // Sized from the row count, so the list never grows while rows are added.
                List<WatchStructure> structures = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    structures.add(new WatchStructure(cursor.getInt(0),
                            TypeConverter.stringToWatchLayout(cursor.getString(1)),
                            TypeConverter.stringToTorreLix(cursor.getString(2))));
                }
                return structures;
            } finally {
                cursor.close();
            }
        });
    }
}
