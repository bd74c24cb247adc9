/*
 * Applies a PaginatedResponse to the database inside one transaction. invokeSuspend hands a
 * ComputeLambda built with the response and selector 14 to Database.runInTransaction, and create
 * and invoke copy the response into a fresh task run on the calling thread.
 */
package app.sync;

import app.lambda2.ComputeLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.PaginatedResponse;
import nl.renrivik.room.Database;

public final class PaginatedClearTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaginatedResponse response;

    public PaginatedClearTask(PaginatedResponse paginatedResponse, Continuation continuation) {
        super(2, continuation);
        this.response = paginatedResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaginatedClearTask(this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaginatedClearTask task = (PaginatedClearTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object companion = Database.Companion;
        PaginatedResponse response = this.response;
        // Room runs ComputeLambda.invoke in a transaction that commits on normal return and rolls
        // back on an exception.
        Database.get().runInTransaction(new ComputeLambda(response, 14)::invoke);
        return Unit.INSTANCE;
    }
}
