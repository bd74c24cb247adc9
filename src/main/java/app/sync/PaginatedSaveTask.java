/*
 * Saves one page of a PaginatedResponse. invokeSuspend builds a PaginatedCacheUpdater from the
 * page number, the response and selector 0 and runs it in Database.runInTransaction. create and
 * invoke copy page and response into a fresh task executed synchronously.
 */
package app.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.PaginatedResponse;
import nl.renrivik.room.Database;

public final class PaginatedSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int page;
    public final PaginatedResponse response;

    public PaginatedSaveTask(int page, PaginatedResponse response, Continuation continuation) {
        super(2, continuation);
        this.page = page;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaginatedSaveTask(this.page, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaginatedSaveTask task = (PaginatedSaveTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object companion = Database.Companion;
        int page = this.page;
        PaginatedResponse response = this.response;
        // Room runs the updater in a single transaction, so every write it makes for this page
        // commits together or none do.
        Database.get().runInTransaction(new PaginatedCacheUpdater(page, response, 0)::invoke);
        return Unit.INSTANCE;
    }
}
