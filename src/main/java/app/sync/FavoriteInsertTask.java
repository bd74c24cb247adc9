/*
 * Marks one item as a favorite. invokeSuspend builds a Favorite from the given mid and content
 * type and subscribes it through PushTopicSubscriptions. It then inserts the Favorite with the
 * favorite store's insertion adapter, whose state field is cast to the RoomDatabase that owns the
 * transaction. create and invoke copy mid and type into a fresh instance and run it without
 * suspending.
 */
package app.sync;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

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

public final class FavoriteInsertTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String mid;
    public final ContentType type;

    public FavoriteInsertTask(String mid, ContentType type, Continuation continuation) {
        super(2, continuation);
        this.mid = mid;
        this.type = type;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FavoriteInsertTask(this.mid, this.type, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FavoriteInsertTask task = (FavoriteInsertTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Favorite favorite = new Favorite(this.mid, this.type);
        // The subscription happens before the database write, so if the insert fails, the
        // subscription has already been made.
        PushTopicSubscriptions.subscribeFavorite(favorite);
        TwilightManager favoriteDao = FavoriteRepository.favoriteStore;
        // The store's state field holds its RoomDatabase, and handler holds the
        // EntityInsertionAdapter used below.
        RoomDatabase db = (RoomDatabase) favoriteDao.state;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        // Insert and commit happen inside the try; endTransaction in finally rolls the insert back
        // if setTransactionSuccessful was not reached.
        try {
            ((EntityInsertionAdapter) favoriteDao.handler).insert(favorite);
            ((RoomDatabase) favoriteDao.state).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) favoriteDao.state).endTransaction();
        }

        return Unit.INSTANCE;
    }
}
