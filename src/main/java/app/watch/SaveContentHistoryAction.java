/*
 * Coroutine body that writes one WatchHistory row through the shared WatchHistoryDao inside a Room
 * transaction. TorreLixViewModel.saveProgress builds the history and starts this action through
 * runInScope with a null continuation. create copies the captured history into a fresh instance,
 * and invoke runs that instance's body straight away. The body never suspends, so it returns Unit
 * instead of the suspended marker.
 */
package app.watch;

import app.broadcast.WatchHistory;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.dao.WatchHistoryDao;
import app.sync.WatchHistoryQueries;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveContentHistoryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchHistory $contentHistory;

    public SaveContentHistoryAction(WatchHistory watchHistory, Continuation continuation) {
        super(2, continuation);
        this.$contentHistory = watchHistory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Whatever invokeSuspend returns, invoke hands back Unit.
        SaveContentHistoryAction action = (SaveContentHistoryAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveContentHistoryAction(this.$contentHistory, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before anything is
        // written.
        ResultKt.throwOnFailure(obj);
        WatchHistory watchHistory = this.$contentHistory;
        Intrinsics.checkNotNullParameter(watchHistory, "contentHistory");
        // Inserts the history entry inside a single transaction
        WatchHistoryDao dao = WatchHistoryQueries.watchHistoryDao;
        RoomDatabase database = (RoomDatabase) dao.database;
        // Throws if called while a suspending Room transaction is active, because this blocking
        // begin/end pair must not nest inside one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter) dao.insertAdapter).insert(watchHistory);
            database.setTransactionSuccessful();
        } finally {
            // In finally, the transaction commits only if setTransactionSuccessful was reached. An
            // insert that throws is rolled back, and its exception still propagates.
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
