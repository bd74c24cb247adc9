/*
 * Removes one favorite by mid. invokeSuspend first queries the Favorite table for a matching row
 * and, when one exists, rebuilds it and unsubscribes it through PushTopicSubscriptions. It then
 * binds the same mid to the favorite store's shared statement and runs executeUpdateDelete inside
 * a Room transaction. The read and the write both use the RoomDatabase held in the store's state
 * field. create and invoke rebuild the task with the mid and run it without suspending.
 */
package app.sync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.broadcast.Favorite;
import app.dao.TwilightManager;
import app.model.ContentType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.typeconverter.TypeConverter;

public final class FavoriteToggleTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String mid;

    public FavoriteToggleTask(String mid, Continuation continuation) {
        super(2, continuation);
        this.mid = mid;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FavoriteToggleTask(this.mid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FavoriteToggleTask task = (FavoriteToggleTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cursor cursor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TwilightManager favoriteDao = FavoriteRepository.favoriteStore;
        favoriteDao.getClass();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Favorite WHERE mid=?", 1);
        String mid = this.mid;
        // A null mid is bound as SQL NULL; since "mid=?" never matches NULL, the lookup then finds
        // no row.
        if (mid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, mid);
        }

        ((RoomDatabase) favoriteDao.state).assertNotSuspendingTransaction();
        RoomDatabase db = (RoomDatabase) favoriteDao.state;
        // The final false asks DBUtil not to copy the cursor; the cursor and query are released in
        // the finally block below.
        cursor = DBUtil.query(db, query, false);

        Favorite favorite;
        try {
            int midIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // Only the first row is read; if the query returns no rows, favorite stays null and no
            // unsubscribe happens.
            boolean hasRow = cursor.moveToFirst();
            if (hasRow) {
                String favoriteMid;
                if (cursor.isNull(midIndex)) {
                    favoriteMid = null;
                } else {
                    favoriteMid = cursor.getString(midIndex);
                }

                String typeName;
                if (cursor.isNull(typeIndex)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(typeIndex);
                }

                // The stored type text, possibly null, is converted back to a ContentType by the
                // shared TypeConverter.
                ContentType type = TypeConverter.stringToFavoriteType(typeName);
                favorite = new Favorite(favoriteMid, type);
            } else {
                favorite = null;
            }
        } finally {
            // Closes the cursor and returns the query to Room's pool even if reading a column
            // throws.
            cursor.close();
            query.release();
        }

        // Unsubscribes only when a row was found, and does so before the row is changed by the
        // statement below.
        if (favorite != null) {
            PushTopicSubscriptions.unsubscribeFavorite(favorite);
        }

        ((RoomDatabase) favoriteDao.state).assertNotSuspendingTransaction();
        // Takes the store's shared prepared statement; it is returned with release in the finally
        // block so the next caller can reuse it.
        SupportSQLiteStatement statement = ((androidx.room.SharedSQLiteStatement) favoriteDao.callback).acquire();
        String deleteMid = this.mid;
        if (deleteMid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deleteMid);
        }

        RoomDatabase transactionDb = (RoomDatabase) favoriteDao.state;
        // The statement runs inside its own transaction, separate from the earlier read.
        transactionDb.beginTransaction();

        try {
            // Commits only if this update/delete returns normally; otherwise endTransaction rolls
            // it back and the statement is still released.
            statement.executeUpdateDelete();
            ((RoomDatabase) favoriteDao.state).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) favoriteDao.state).endTransaction();
            ((androidx.room.SharedSQLiteStatement) favoriteDao.callback).release(statement);
        }

        return Unit.INSTANCE;
    }
}
