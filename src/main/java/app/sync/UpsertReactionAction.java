/*
 * Saves one Reaction for ReactionQueries.saveReaction, writing it inside a single transaction
 * through the reaction DAO's insertAdapter. invokeSuspend contains no suspension point. invoke
 * therefore completes the write on the calling thread, via a fresh instance from create, and
 * returns Unit.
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

public final class UpsertReactionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Reaction reaction;

    public UpsertReactionAction(Reaction reaction, Continuation continuation) {
        super(2, continuation);
        this.reaction = reaction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ReactionDao reactionDao = ReactionQueries.reactionDao;
        Reaction reaction = this.reaction;
        androidx.room.RoomDatabase database2 = reactionDao.database;
        database2.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // Otherwise endTransaction commits in finally before Unit reaches the caller.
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
        return new UpsertReactionAction(this.reaction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        UpsertReactionAction upsertReactionAction = (UpsertReactionAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        upsertReactionAction.invokeSuspend(unit);
        return unit;
    }
}
