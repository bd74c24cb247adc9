/*
 * Writes a ListResponse to the local database. invokeSuspend runs a CacheUpdateTask built from the
 * response and the value 1 inside runInTransaction on Database.get(). It does not suspend and
 * returns Unit once the transaction ends.
 */
package app.sync;

import nl.renrivik.network.response.ListResponse;

import nl.renrivik.room.Database;

public final class SaveListResponseAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ListResponse $response;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Object companion = Database.Companion;
        // runInTransaction commits only if the task returns normally; an exception rolls the
        // writes back and propagates out of invokeSuspend.
        Database.get().runInTransaction(new CacheUpdateTask(this.$response, 1)::invoke);
        return kotlin.Unit.INSTANCE;
    }

    public SaveListResponseAction(ListResponse listResponse, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$response = listResponse;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveListResponseAction(this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance with the same response and runs it with Unit; arguments of other
        // types throw ClassCastException.
        return ((SaveListResponseAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
