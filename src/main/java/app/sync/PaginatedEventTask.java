/*
 * Stores one page of a PaginatedResponse for a given id. invokeSuspend passes the response, id and
 * page number, with selector 3, to a PaginatedUpdate and runs it through
 * Database.runInTransaction. create and invoke copy all three values into a new task that runs
 * without suspending.
 */
package app.sync;

import app.lambda.PaginatedUpdate;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.PaginatedResponse;
import nl.renrivik.room.Database;

public final class PaginatedEventTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int page;
    public final String id;
    public final PaginatedResponse response;

    public PaginatedEventTask(int page, String id, PaginatedResponse response, Continuation continuation) {
        super(2, continuation);
        this.page = page;
        this.id = id;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaginatedEventTask(this.page, this.id, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaginatedEventTask task = (PaginatedEventTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object companion = Database.Companion;
        String id = this.id;
        int page = this.page;
        PaginatedResponse response = this.response;
        // The whole update for this id and page commits as one unit, or rolls back if
        // PaginatedUpdate.invoke throws.
        Database.get().runInTransaction(new PaginatedUpdate(response, id, page, 3)::invoke);
        return Unit.INSTANCE;
    }
}
