/*
 * Writes a ListResponse into the database in one transaction. invokeSuspend runs a CacheUpdateTask
 * built with selector 0 through Database.runInTransaction, and create and invoke copy the response
 * into a new instance that completes without suspending.
 */
package app.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.ListResponse;
import nl.renrivik.room.Database;

public final class ListSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListResponse response;

    public ListSaveTask(ListResponse listResponse, Continuation continuation) {
        super(2, continuation);
        this.response = listResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListSaveTask(this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListSaveTask task = (ListSaveTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object companion = Database.Companion;
        ListResponse response = this.response;
        // Every change CacheUpdateTask makes with this response commits together, or rolls back
        // together if it throws; ListClearTask uses selector 2 instead.
        Database.get().runInTransaction(new CacheUpdateTask(response, 0)::invoke);
        return Unit.INSTANCE;
    }
}
