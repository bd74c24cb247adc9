/*
 * Stores and reads series and their episodes through Room. Writes run inside explicit transactions
 * on the shared RoomDatabase, using the insertion adapters built in the constructor. The series
 * reads return LiveData whose callables run in a transaction and refresh when SeriesEpisode or
 * Series change. loadEpisodes fills lists supplied by the caller and keyed by seriesId, in batches
 * of at most 999 keys, while checkEpisodeExist and deleteEpisodes run plain SQL directly on the
 * database.
 */
package app.dao;

import app.database.relation.SeriesWithEpisodes;
import app.broadcast.Series;
import java.util.List;
import android.database.Cursor;

import app.broadcast.ExternalComponent;
import app.broadcast.SeriesEpisode;
import java.util.ArrayList;
import java.util.Iterator;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class SeriesEpisodeDao {
    public final androidx.room.RoomDatabase db;

    public final SeriesDeleteQuery deleteQuery;

    public final EntityInsertionAdapter insertAdapter;

    public final EntityInsertionAdapter updateAdapter;



    public SeriesEpisodeDao(androidx.room.RoomDatabase db) {
        super();
        this.db = db;
        // insert uses the kind 0 adapter for Series rows, and insertEpisode uses the kind 1
        // adapter for SeriesEpisode rows.
        this.insertAdapter = new EntityInsertionAdapter(db, 0);
        this.updateAdapter = new EntityInsertionAdapter(db, 1);
        new EntityUpdateAdapter(db, 0);
        new EntityUpdateAdapter(db, 1);
        new SeriesDeleteQuery(db, 0);
        new SeriesDeleteQuery(db, 1);
        this.deleteQuery = new SeriesDeleteQuery(db, 2);
    }

    /**
     * Fills each ArrayList in map with the SeriesEpisode rows whose seriesId equals its key; an
     * empty map returns without querying, and keys without episodes leave their lists as they
     * were.
     */
    public final void loadEpisodes(androidx.collection.ArrayMap map) {
        java.util.Set keys = (java.util.Set) map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        int batchSize = 999;
        // Larger key sets are loaded in batches of 999 keys
        if (map.size() > 999) {
            androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap(999);
            int count = map.size();
            int position = 0;
            int inBatch = 0;
            // With 1,000 keys, this sends one chunk of 999 from inside the loop and the last key
            // alone after it, so every nested call stays under the threshold and goes straight to
            // the query.
            while (position < count) {
                arrayMap.put((String) map.keyAt(position), (ArrayList) map.valueAt(position));
                position++;
                if (++inBatch == batchSize) {
                    loadEpisodes(arrayMap);
                    arrayMap = new androidx.collection.ArrayMap(batchSize);
                    inBatch = 0;
                }
            }
            if (inBatch > 0) {
                loadEpisodes(arrayMap);
            }
            return;
        }
        StringBuilder sql = com.google.common.base.a.t("SELECT `id`,`mid`,`seriesId`,`episodeTitle`,`programTitle`,`description`,`imageId`,`duration`,`broadcastsAt`,`broadcasters`,`advisories`,`ageRating`,`tipText`,`hasDetails`,`image_small`,`image_large`,`image_full`,`external_id`,`external_url`,`external_showCta`,`external_showPlayer`,`external_skipVideoDetailPage`,`external_title`,`external_description`,`external_image_small`,`external_image_large`,`external_image_full` FROM `SeriesEpisode` WHERE `seriesId` IN (");
        // Appends one ? per key, and acquire reserves the same number; the loop below binds them
        // from 1 upward in key-set order.
        androidx.room.util.StringUtil.appendPlaceholders(sql, keys.size());
        sql.append(")");
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql.toString(), keys.size() + 0);
        Iterator it = keys.iterator();
        int index = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            // A null key becomes NULL and, since IN never matches NULL, yields no rows.
            if (str == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, str);
            }
            index = index + 1;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false);
        try {
            int column = androidx.room.util.CursorUtil.getColumnIndex(cursor, "seriesId");
            if (column == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows go to the list of their seriesId; a value that is not among the keys is
                // dropped.
                ArrayList arrayList = (ArrayList) map.getOrDefault(cursor.getString(column), null);
                if (arrayList != null) {
                    // Positions follow this SELECT list, which differs from Film's: 7 is duration,
                    // 0 to 6 are id through imageId, 12 is tipText, 9 and 10 are the lists, 8 is
                    // broadcastsAt, 11 is ageRating, 13 is hasDetails and 14 to 16 are the image
                    // sizes. The external part is null only when columns 17 to 26 are all null,
                    // and its image only when 24 to 26 are; the episode's own Image is always
                    // built.
                    arrayList.add(new SeriesEpisode(
                        cursor.getLong(7),
                        cursor.isNull(0) ? null : cursor.getString(0),
                        cursor.isNull(1) ? null : cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getString(2),
                        cursor.isNull(3) ? null : cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getString(4),
                        cursor.isNull(5) ? null : cursor.getString(5),
                        cursor.isNull(6) ? null : cursor.getString(6),
                        cursor.isNull(12) ? null : cursor.getString(12),
                        TypeConverter.stringToStringArrayList(cursor.isNull(9) ? null : cursor.getString(9)),
                        TypeConverter.stringToAdvisoryArrayList(cursor.isNull(10) ? null : cursor.getString(10)),
                        TypeConverter.stringToDate(cursor.isNull(8) ? null : cursor.getString(8)),
                        cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23) && cursor.isNull(24) && cursor.isNull(25) && cursor.isNull(26) ? null : new ExternalComponent(cursor.getLong(17), cursor.isNull(18) ? null : cursor.getString(18), cursor.getInt(19) != 0, cursor.getInt(20) != 0, cursor.getInt(21) != 0, cursor.isNull(24) && cursor.isNull(25) && cursor.isNull(26) ? null : new Image(cursor.isNull(24) ? null : cursor.getString(24), cursor.isNull(25) ? null : cursor.getString(25), cursor.isNull(26) ? null : cursor.getString(26)), cursor.isNull(22) ? null : cursor.getString(22), cursor.isNull(23) ? null : cursor.getString(23)),
                        TypeConverter.stringToAdvisory(cursor.isNull(11) ? null : cursor.getString(11)),
                        new Image(cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : cursor.getString(15), cursor.isNull(16) ? null : cursor.getString(16)),
                        cursor.getInt(13) != 0));
                }
            }
        } finally {
            // Closing in finally covers the early return on a missing seriesId column as well as
            // conversion failures.
            cursor.close();
        }
    }

    /** The series with its episodes, or null; re-run when either table changes. */
    public final androidx.lifecycle.LiveData<SeriesWithEpisodes> loadSeriesEpisodeList(String id) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Series WHERE id=?", 1);
        query.bindString(1, id);
        // The true flag runs the read in a transaction, so the series and its episodes come from
        // one state of the database.
        return db.getInvalidationTracker().createLiveData(new String[]{"SeriesEpisode", "Series"}, true, new QueryCallable(this, query, 0));
    }

    /** The first limit series by title, with their episodes. */
    public final androidx.lifecycle.LiveData<List<SeriesWithEpisodes>> getSeriesList(int limit) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Series ORDER BY title LIMIT ?", 1);
        query.bindLong(1, limit);
        // getAllSeries uses the same selector 3; the two differ only in their SQL, which here
        // binds limit as its one parameter.
        return db.getInvalidationTracker().createLiveData(new String[]{"SeriesEpisode", "Series"}, true, new QueryCallable(this, query, 3));
    }

    /** Every series by title, with their episodes. */
    public final androidx.lifecycle.LiveData<List<SeriesWithEpisodes>> getAllSeries() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Series ORDER BY title", 0);
        return db.getInvalidationTracker().createLiveData(new String[]{"SeriesEpisode", "Series"}, true, new QueryCallable(this, query, 3));
    }

    /** Whether an episode with this id or mid is stored. */
    public final boolean checkEpisodeExist(String id, String mid) {
        // EXISTS yields one row holding 0 or 1, so the result is true when any episode matches
        // either the id or the mid.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM SeriesEpisode WHERE id=? OR mid=?)", 2);
        query.bindString(1, id);
        query.bindString(2, mid);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false);
        try {
            // moveToFirst guards against an empty cursor and gives false instead of reading a
            // missing row.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            // Released after the cursor closes so the pooled query object can be reused.
            query.release();
        }
    }

    /** Removes the episodes of the given series. */
    public final void deleteEpisodes(List<String> seriesIds) {
        StringBuilder builder = new StringBuilder("DELETE FROM SeriesEpisode WHERE seriesId IN (");
        // For n ids this yields IN with n placeholders, which are bound below in list order
        // starting at 1, since SQLite parameters are 1-based.
        androidx.room.util.StringUtil.appendPlaceholders(builder, seriesIds.size());
        builder.append(")");
        db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        for (int i = 0; i < seriesIds.size(); i++) {
            statement.bindString(i + 1, seriesIds.get(i));
        }
        // The statement is compiled and bound before the transaction starts, and only the delete
        // runs inside it; if the delete fails, the transaction stays unmarked and endTransaction
        // rolls it back.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Inserts or replaces the series in one transaction. */
    public final void insert(List<Series> series) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // If any series fails to insert, setTransactionSuccessful is skipped and none of the
            // list is kept.
            insertAdapter.insert(series);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Inserts or replaces one episode. */
    public final void insertEpisode(SeriesEpisode episode) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapter.insert(episode);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
