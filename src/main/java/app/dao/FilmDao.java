/*
 * Reads and writes Film rows through Room. The database constructor wraps a RoomDatabase and
 * builds the adapters that insert and deleteAll use. The query methods return LiveData from the
 * database's invalidation tracker, so their results are recomputed after writes to the tables they
 * name. loadFilms fills lists supplied by the caller and keyed by serie, splitting large key sets
 * into bounded batches. The four-argument constructor stores resolver objects in the same
 * Object-typed fields, and each method casts a field to the type it needs, so the constructor that
 * built an instance decides which methods can run.
 */
package app.dao;

import android.database.Cursor;

import adapter.InsertionAdapter;
import adapter.SharedStatement;
import app.broadcast.ExternalComponent;
import app.broadcast.Film;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.relation.SeriesWithFilms;
import kotlin.Lazy;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import java.util.Iterator;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class FilmDao {

    /**
     * Held as Object so either constructor can fill it; after the database constructor it is the
     * RoomDatabase that every query and write casts it back to.
     */
    public final Object db;
    public final Object insertAdapter;
    public final Object updateAdapter;
    public final Object deleteAdapter;
    public final Object relationAdapter;



    public FilmDao(androidx.room.RoomDatabase db) {
        super();
        this.db = db;
        // insert casts insertAdapter to EntityInsertionAdapter and deleteAll casts relationAdapter
        // to SharedSQLiteStatement, so those two objects must have these types.
        this.insertAdapter = new InsertionAdapter(this, db, 10);
        this.updateAdapter = new EntityUpdateAdapter(db, 0);
        this.deleteAdapter = new EntityUpdateAdapter(db, 1);
        this.relationAdapter = new SharedStatement(this, db, 4);
    }


    /**
     * Fills the lists in map with the Film rows whose serie equals their key: each key is a serie
     * value and each value is an ArrayList that receives the matching films. Keys with no rows
     * leave their lists unchanged, and an empty map returns at once without querying.
     */
    public final void loadFilms(androidx.collection.ArrayMap map) {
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
            // Copies entries into chunks in map order; 2,500 keys give recursive calls with 999,
            // 999 and then the remaining 502, and each chunk is small enough to take the query
            // path below, keeping the IN list within SQLite's long-standing default limit on bound
            // parameters.
            while (position < count) {
                arrayMap.put((String) map.keyAt(position), (ArrayList) map.valueAt(position));
                position++;
                if (++inBatch == batchSize) {
                    loadFilms(arrayMap);
                    arrayMap = new androidx.collection.ArrayMap(batchSize);
                    inBatch = 0;
                }
            }
            // Sends the last partial chunk; without it, keys past the last full multiple of 999
            // would get no films.
            if (inBatch > 0) {
                loadFilms(arrayMap);
            }
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `id`,`mid`,`programTitle`,`episodeTitle`,`description`,`imageId`,`duration`,`broadcastsAt`,`broadcasters`,`advisories`,`ageRating`,`tipText`,`serie`,`hasDetails`,`image_small`,`image_large`,`image_full`,`external_id`,`external_url`,`external_showCta`,`external_showPlayer`,`external_skipVideoDetailPage`,`external_title`,`external_description`,`external_image_small`,`external_image_large`,`external_image_full` FROM `Film` WHERE `serie` IN (");
        // Adds one ? per key, so three keys give IN (?,?,?), and acquire reserves the same number
        // of parameters.
        androidx.room.util.StringUtil.appendPlaceholders(sql, keys.size());
        sql.append(")");
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql.toString(), keys.size() + 0);
        Iterator it = keys.iterator();
        int index = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            // A null key is bound as NULL, and a comparison with NULL is never true in SQL, so
            // such a key matches no rows.
            if (str == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, str);
            }
            index = index + 1;
        }
        Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.db, query, false);
        try {
            // CursorUtil returns -1 when the column is absent; nothing is filled in that case.
            int column = androidx.room.util.CursorUtil.getColumnIndex(cursor, "serie");
            if (column == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Each row goes to the list of its serie key; a value that is not a key of map
                // finds no list and the row is dropped.
                ArrayList arrayList = (ArrayList) map.getOrDefault(cursor.getString(column), null);
                if (arrayList != null) {
                    // Positions follow the SELECT list above: 6 is duration, 0 to 5 are id through
                    // imageId, 11 is tipText, 12 is serie, 8 and 9 are the lists, 7 is
                    // broadcastsAt, 10 is ageRating and 13 is hasDetails. The external part is
                    // null only when all of columns 17 to 26 are null, and its image only when 24
                    // to 26 are; the film's own Image is always built, even from three nulls.
                    arrayList.add(new Film(
                        cursor.getLong(6),
                        cursor.isNull(0) ? null : cursor.getString(0),
                        cursor.isNull(1) ? null : cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getString(2),
                        cursor.isNull(3) ? null : cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getString(4),
                        cursor.isNull(5) ? null : cursor.getString(5),
                        cursor.isNull(11) ? null : cursor.getString(11),
                        cursor.isNull(12) ? null : cursor.getString(12),
                        TypeConverter.stringToStringArrayList(cursor.isNull(8) ? null : cursor.getString(8)),
                        TypeConverter.stringToAdvisoryArrayList(cursor.isNull(9) ? null : cursor.getString(9)),
                        TypeConverter.stringToDate(cursor.isNull(7) ? null : cursor.getString(7)),
                        cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23) && cursor.isNull(24) && cursor.isNull(25) && cursor.isNull(26) ? null : new ExternalComponent(cursor.getLong(17), cursor.isNull(18) ? null : cursor.getString(18), cursor.getInt(19) != 0, cursor.getInt(20) != 0, cursor.getInt(21) != 0, cursor.isNull(24) && cursor.isNull(25) && cursor.isNull(26) ? null : new Image(cursor.isNull(24) ? null : cursor.getString(24), cursor.isNull(25) ? null : cursor.getString(25), cursor.isNull(26) ? null : cursor.getString(26)), cursor.isNull(22) ? null : cursor.getString(22), cursor.isNull(23) ? null : cursor.getString(23)),
                        TypeConverter.stringToAdvisory(cursor.isNull(10) ? null : cursor.getString(10)),
                        new Image(cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : cursor.getString(15), cursor.isNull(16) ? null : cursor.getString(16)),
                        cursor.getInt(13) != 0));
                }
            }
        } finally {
            // Closed in finally, so the cursor is released both on the early return and when a
            // conversion throws.
            cursor.close();
        }
    }

    /**
     * These getters cast db to JavaResolverComponents, so they work only on objects built with
     * the second constructor.
     */
    public final AnnotationTypeQualifierResolver getAnnotationResolver() {
        return ((JavaResolverComponents) db).getAnnotationTypeQualifierResolver();
    }

    public final StorageManager getSettings() {
        return ((JavaResolverComponents) db).getStorageManager();
    }

    /**
     * Each argument is checked for null before any field is set, so a null argument throws at
     * once; the lazy qualifiers end up in both updateAdapter and deleteAdapter.
     */
    public FilmDao(JavaResolverComponents components, TypeParameterResolver typeParameterResolver, Lazy delegateForDefaultTypeQualifiers) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(components, "components");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.db = components;
        this.insertAdapter = typeParameterResolver;
        this.updateAdapter = delegateForDefaultTypeQualifiers;
        this.deleteAdapter = delegateForDefaultTypeQualifiers;
        this.relationAdapter = new JavaTypeResolver(new LazyJavaResolverContext(components, typeParameterResolver, delegateForDefaultTypeQualifiers), typeParameterResolver);
    }

    /** The first limit films, newest broadcast first; re-run when the table changes. */
    public final LiveData<List<Film>> getFilms(int limit) {
        // The limit is bound once here, and the bound query goes with the callable, so every
        // refresh reuses this limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Film ORDER BY broadcastsAt DESC LIMIT ?", 1);
        query.bindLong(1, limit);
        return ((RoomDatabase) db).getInvalidationTracker().createLiveData(new String[]{"Film"}, false, new DatabaseQueryCallable(this, query, 1));
    }

    /** Every film, newest broadcast first; re-run when the table changes. */
    public final LiveData<List<Film>> getAllFilms() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Film ORDER BY broadcastsAt DESC", 0);
        return ((RoomDatabase) db).getInvalidationTracker().createLiveData(new String[]{"Film"}, false, new DatabaseQueryCallable(this, query, 2));
    }

    /** The series with the films of its serie, or null; re-run when either table changes. */
    public final LiveData<SeriesWithFilms> getSeries(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Series WHERE id=?", 1);
        query.bindString(1, id);
        // Passes true so the callable runs in a transaction, which reads the Series row and its
        // films from one state of the database; a change to either table triggers a refresh.
        return ((RoomDatabase) db).getInvalidationTracker().createLiveData(new String[]{"Film", "Series"}, true, new DatabaseQueryCallable(this, query, 0));
    }

    /** Inserts or replaces the films in one transaction. */
    public final void insert(List<Film> films) {
        RoomDatabase database = (RoomDatabase) db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter) insertAdapter).insert(films);
            // Reached only when every insert succeeds; if one throws, endTransaction runs without
            // this mark and rolls back the whole list.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Empties the Film table. */
    public final void deleteAll() {
        RoomDatabase database = (RoomDatabase) db;
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // compiled statement is returned for reuse whether or not the delete fails.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) relationAdapter).acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            ((SharedSQLiteStatement) relationAdapter).release(statement);
        }
    }
}
