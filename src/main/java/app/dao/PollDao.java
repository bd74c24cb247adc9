/*
 * Reads and writes poll rows and their option rows through Room. The constructor builds one insert
 * adapter and one update adapter per table, with type number 0 for Poll and 1 for PollOption, plus
 * a shared UPDATE Poll statement. Writes run inside a Room transaction, so a call that throws
 * leaves no partial change. loadOptions appends matching PollOption rows to lists the caller has
 * already placed in a map keyed by poll id, and splits large key sets into batches.
 */
package app.dao;

import app.database.relation.PollWithOptions;
import android.database.Cursor;
import app.broadcast.PollOption;
import java.util.ArrayList;
import java.util.Iterator;

public final class PollDao {
    /**
     * Room database that every adapter and statement here is built against; the write methods open
     * their transactions on it.
     */
    public final androidx.room.RoomDatabase database;
    public final PollInsertionAdapter pollInsertionAdapter;
    public final PollInsertionAdapter pollOptionInsertionAdapter;
    public final PollUpdateAdapter pollUpdateAdapter;
    public final PollUpdateAdapter pollOptionUpdateAdapter;
    /**
     * Type-0 shared statement: an UPDATE on Poll matched by id that sets every column except
     * ownVote.
     */
    public final PollSharedStatement updatePollStatement;

    public PollDao(androidx.room.RoomDatabase database) {
        this.database = database;
        // In each adapter, type 0 selects the Poll table and type 1 selects the PollOption table.
        this.pollInsertionAdapter = new PollInsertionAdapter(database, 0);
        this.pollOptionInsertionAdapter = new PollInsertionAdapter(database, 1);
        this.pollUpdateAdapter = new PollUpdateAdapter(database, 0);
        this.pollOptionUpdateAdapter = new PollUpdateAdapter(database, 1);
        this.updatePollStatement = new PollSharedStatement(database, 0);
        new PollSharedStatement(database, 1);
        new PollSharedStatement(database, 2);
    }

    /**
     * Writes one option back to the row whose id column equals the option's key field; if handle
     * throws, the transaction ends without being committed.
     */
    public final void updateOption(PollOption pollOption) {
        androidx.room.RoomDatabase database = this.database;
        // Throws if this thread is inside a Room suspending transaction, before any blocking
        // transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.pollOptionUpdateAdapter.handle(pollOption);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Each key is a poll id and each value is a list that must already exist; matching rows are
     * appended, so a list that is not empty keeps its old entries. An empty map returns at once.
     */
    public final void loadOptions(androidx.collection.ArrayMap map) {
        java.util.Set keys = (java.util.Set) map.keySet();
        if (!keys.isEmpty()) {
            if (map.size() > 999) {
                // Large key sets are loaded in batches of at most 999 keys
                androidx.collection.ArrayMap batch = new androidx.collection.ArrayMap(999);
                int size = map.size();
                int index = 0;
                int count = 0;
                while (index < size) {
                    // The batch holds the caller's own list, not a copy, so rows loaded for the
                    // batch land in the lists in map.
                    batch.put((String) map.keyAt(index), (ArrayList) map.valueAt(index));
                    index++;
                    count++;
                    if (count == 999) {
                        // A full batch has exactly 999 keys, so the recursive call takes the
                        // non-batched branch; a fresh map is then started.
                        loadOptions(batch);
                        batch = new androidx.collection.ArrayMap(999);
                        count = 0;
                    }
                }
                // Sends the last partial batch. For example, 2500 keys give calls of 999, 999 and
                // 502, while 1998 keys leave count at 0 and skip this step.
                if (count > 0) {
                    loadOptions(batch);
                }
            } else {
                StringBuilder builder = com.google.common.base.a.t("SELECT `optionId`,`pollId`,`label`,`votes`,`id` FROM `PollOption` WHERE `pollId` IN (");
                int inputSize = keys.size();
                // Appends one ? per key, comma-separated, so the number of IN arguments equals
                // keys.size().
                androidx.room.util.StringUtil.appendPlaceholders(builder, inputSize);
                builder.append(")");
                androidx.room.RoomSQLiteQuery sqlQuery = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
                Iterator it = keys.iterator();
                // SQLite arguments are numbered from 1, and keys bind in the order of the map's
                // key set. A null key binds NULL, which an IN test never matches.
                int argIndex = 1;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (str == null) {
                        sqlQuery.bindNull(argIndex);
                    } else {
                        sqlQuery.bindString(argIndex, str);
                    }
                    argIndex++;
                }
                // The cursor is closed in finally, including on the early return when the pollId
                // column is missing.
                Cursor query = androidx.room.util.DBUtil.query(this.database, sqlQuery, false);
                try {
                    int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "pollId");
                    // -1 means the result has no pollId column; in that case no list is touched.
                    if (columnIndex == -1) {
                        return;
                    }
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndex);
                        // Rows whose pollId has no list in map are skipped.
                        ArrayList arrayList = (ArrayList) map.getOrDefault(string, null);
                        if (arrayList != null) {
                            // Columns are read by their position in the SELECT: 0 optionId, 1
                            // pollId, 2 label, 3 votes, 4 id. Nullable text columns become Java
                            // null.
                            PollOption pollOption = new PollOption(query.getInt(0), query.getInt(3), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2));
                            // The id column is kept in the option's key field, the same field that
                            // updateOption matches on.
                            pollOption.key = query.isNull(4) ? null : query.getString(4);
                            arrayList.add(pollOption);
                        }
                    }
                } finally {
                    query.close();
                }
            }
        }
    }

    /** Inserts or replaces the poll and its options in one transaction. */
    public final void insertPoll(PollWithOptions pollWithOptions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If either insert throws, setTransactionSuccessful is skipped and endTransaction
            // rolls back the poll row and any options already written.
            pollInsertionAdapter.insert(pollWithOptions.poll);
            // Each option in the list is inserted with the PollOption statement; a row that
            // conflicts on a unique key is replaced.
            pollOptionInsertionAdapter.insert(pollWithOptions.options);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
