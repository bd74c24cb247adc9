/*
 * Moves favorites from the old app database into the current favorite store, once. invokeSuspend
 * reads every old favorite and, if the old database cannot be opened, only sets the migrated flag.
 * Otherwise it turns each old entry into a Series favorite, subscribes it, and inserts them all in
 * one transaction. Afterwards it deletes the old database file and sets the flag. create and
 * invoke start a fresh task; invoke returns whatever invokeSuspend returns.
 */
package app.sync;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.broadcast.Favorite;
import app.broadcast.OldFavorite;
import app.context.AppContext;
import app.dao.TwilightManager;
import app.model.ContentType;
import app.settings.AppPreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.renrivik.room.OldAppDatabase;

public final class FavoritesMigrationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public FavoritesMigrationTask(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FavoritesMigrationTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh task from the continuation alone; the scope argument is ignored.
        return new FavoritesMigrationTask((Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object companion;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        ArrayList oldFavorites;
        try {
            companion = OldAppDatabase.Companion;
            // An IllegalStateException from opening or reading the old database is treated as
            // there being nothing to migrate.
            oldFavorites = OldAppDatabase.get().getLegacyDao().getAll();
        } catch (IllegalStateException e) {
            // No old database to read from: mark the migration as done.
            AppPreferences.editor.putBoolean("nl.renrivik.prefs.FAVORITES_MIGRATED", true);
            // apply writes the preference asynchronously, and the task returns without touching
            // the new store.
            AppPreferences.editor.apply();
            return unit;
        }

        TwilightManager favoriteDao = FavoriteRepository.favoriteStore;
        // Presized to the old list's size, because the list is mapped one to one.
        ArrayList favorites = new ArrayList(CollectionsKt.collectionSizeOrDefault(oldFavorites, 10));
        Iterator iterator = oldFavorites.iterator();

        while (iterator.hasNext()) {
            OldFavorite oldFavorite = (OldFavorite) iterator.next();
            // Every migrated entry gets ContentType.Series, whatever kind it was before.
            Favorite favorite = new Favorite(oldFavorite.mid, ContentType.Series);
            // Subscriptions are made before the bulk insert, so they stay in place even if the
            // insert below throws.
            PushTopicSubscriptions.subscribeFavorite(favorite);
            favorites.add(favorite);
        }

        RoomDatabase db = (RoomDatabase) favoriteDao.state;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        // All favorites go in one transaction: either every row is stored or, on an exception,
        // none are.
        try {
            ((EntityInsertionAdapter) favoriteDao.handler).insert((Iterable) favorites);
            ((RoomDatabase) favoriteDao.state).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) favoriteDao.state).endTransaction();
        }

        companion = OldAppDatabase.Companion;
        // Runs only after the insert has committed; if the insert throws, the old file and the
        // unset flag are both kept.
        AppContext.get().deleteDatabase("zapp.db");
        // The flag is set last, so it is true only after both the copy and the file deletion have
        // returned.
        AppPreferences.editor.putBoolean("nl.renrivik.prefs.FAVORITES_MIGRATED", true);
        AppPreferences.editor.apply();
        return unit;
    }
}
