/*
 * Writes one Reaction inside a single transaction, through the insertAdapter of
 * ReactionQueries.reactionDao. Since invokeSuspend never suspends, invoke runs the write on the
 * calling thread and returns Unit. create makes a new instance around the same Reaction for each
 * run.
 */
package app.sync;

import app.broadcast.Reaction;
import app.dao.ReactionDao;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpsertItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Reaction item;

    public UpsertItemAction(Reaction reaction, Continuation continuation) {
        super(2, continuation);
        this.item = reaction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ReactionDao reactionDao = ReactionQueries.reactionDao;
        Reaction reaction = this.item;
        androidx.room.RoomDatabase database2 = reactionDao.database;
        database2.assertNotSuspendingTransaction();
        // A throw from insert skips setTransactionSuccessful, so endTransaction rolls the row
        // back. The return inside try reaches the caller only after finally has closed the
        // transaction.
        database2.beginTransaction();
        try {
            reactionDao.insertAdapter.insert(reaction);
            database2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpsertItemAction(this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        UpsertItemAction upsertItemAction = (UpsertItemAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        upsertItemAction.invokeSuspend(unit);
        return unit;
    }
}
