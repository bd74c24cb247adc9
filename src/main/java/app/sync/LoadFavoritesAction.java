package app.sync;

import android.database.Cursor;

import app.broadcast.Favorite;

import app.dao.FavoriteDao;

import app.model.FavoriteType;

import app.model.PushPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import nl.renrivik.typeconverter.TypeConverter;

/**
 * Reads every stored favorite, removes all their push subscriptions, then re-subscribes them only
 * when push is allowed.
 */
public final class LoadFavoritesAction extends f5.h_2 implements l5.c_2 {
    public final PushPreferences $filter;

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a coroutineSingletons = e5.a.COROUTINE_SUSPENDED;
        i4.c_2.n2(obj);
        FavoriteDao favoriteDao = PushTopicSubscriptions.settingsDao;
        m1.j0_2 query = m1.j0_2.a(0, "SELECT * FROM Favorite");
        ((m1.h0_2) favoriteDao.database).b();
        Cursor cursor = m0.g_2.r((m1.h0_2) favoriteDao.database, query, false);
        ArrayList<Favorite> favoriteList;
        try {
            int midIndex = b8.d0_2.s(cursor, "mid");
            int typeIndex = b8.d0_2.s(cursor, "type");
            // The list is sized from the cursor row count. An empty table gives an empty list, and
            // then no subscribe or unsubscribe calls are made.
            favoriteList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String type = null;
                // Null columns stay null, so stringToFavoriteType can receive null for a missing
                // type.
                String mid = cursor.isNull(midIndex) ? null : cursor.getString(midIndex);
                if (!cursor.isNull(typeIndex)) {
                    type = cursor.getString(typeIndex);
                }
                FavoriteType favoriteType = TypeConverter.stringToFavoriteType(type);
                favoriteList.add(new Favorite(mid, favoriteType));
            }
        } finally {
            // The cursor and query are released even when reading a row throws.
            cursor.close();
            query.release();
        }
        // Every favorite is unsubscribed first, so with push turned off none stay subscribed.
        Iterator it = favoriteList.iterator();
        while (it.hasNext()) {
            PushTopicSubscriptions.unsubscribeFavorite((Favorite) it.next());
        }
        // Both the master switch and the favorites switch must be on to re-subscribe.
        if (this.$filter.master && this.$filter.favorites) {
            Iterator it2 = favoriteList.iterator();
            while (it2.hasNext()) {
                PushTopicSubscriptions.subscribeFavorite((Favorite) it2.next());
            }
        }
        return z4.x_2.a;
    }

    public LoadFavoritesAction(PushPreferences pushPreferences, d5.d_2 continuation) {
        super(2, continuation);
        this.$filter = pushPreferences;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        return new LoadFavoritesAction(this.$filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFavoritesAction) create((b8.a0_2) obj, (d5.d_2) obj2)).invokeSuspend(z4.x_2.a);
    }
}
