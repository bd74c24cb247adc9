/*
 * Resynchronises push topic subscriptions with the stored favorites. invokeSuspend reads every
 * Favorite row through the Room database held by PushTopicSubscriptions.settingsDao and
 * unsubscribes each one. It then subscribes them all again only when both master and favorites are
 * set on the given PushPreferences. Turning either flag off therefore leaves every stored favorite
 * unsubscribed, and an empty table changes nothing. The body never suspends and returns Unit
 * directly.
 */
package app.sync;

import android.database.Cursor;

import app.broadcast.Favorite;

import app.dao.TwilightManager;

import app.model.ContentType;

import app.model.PushPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import nl.renrivik.typeconverter.TypeConverter;

public final class LoadFavoritesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PushPreferences $filter;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if this coroutine was resumed with one; otherwise the argument is
        // not used.
        kotlin.ResultKt.throwOnFailure(obj);
        TwilightManager favoriteDao = PushTopicSubscriptions.settingsDao;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Favorite", 0);
        ((androidx.room.RoomDatabase) favoriteDao.database).assertNotSuspendingTransaction();
        // The assertion above throws first if this thread is inside a suspending Room transaction,
        // so the blocking query never runs there.
        Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) favoriteDao.database, query, false);
        ArrayList<Favorite> favoriteList;
        try {
            // Both lookups throw IllegalArgumentException when the column is missing; they sit
            // inside try, so the cursor and query are still released.
            int midIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mid");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // Sizing the list from the row count avoids regrowing it while rows are added.
            favoriteList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String type = null;
                // A null mid or type column is kept as null, and the null type is passed to
                // TypeConverter.stringToFavoriteType unchanged.
                String mid = cursor.isNull(midIndex) ? null : cursor.getString(midIndex);
                if (!cursor.isNull(typeIndex)) {
                    type = cursor.getString(typeIndex);
                }
                ContentType favoriteType = TypeConverter.stringToFavoriteType(type);
                favoriteList.add(new Favorite(mid, favoriteType));
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            cursor.close();
            query.release();
        }
        // This pass runs for every favorite regardless of the preference flags.
        Iterator it = favoriteList.iterator();
        while (it.hasNext()) {
            PushTopicSubscriptions.unsubscribeFavorite((Favorite) it.next());
        }
        // Both flags must be true; with favorites on but master off, nothing is resubscribed.
        if (this.$filter.master && this.$filter.favorites) {
            Iterator it2 = favoriteList.iterator();
            while (it2.hasNext()) {
                PushTopicSubscriptions.subscribeFavorite((Favorite) it2.next());
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public LoadFavoritesAction(PushPreferences pushPreferences, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$filter = pushPreferences;
    }

    /**
     * Makes a fresh instance carrying the same filter; the scope argument is not stored.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadFavoritesAction(this.$filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope and the second to Continuation, so other
        // types throw ClassCastException, then runs the new instance with Unit as its input.
        return ((LoadFavoritesAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
