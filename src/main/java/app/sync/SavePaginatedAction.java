/*
 * Writes one page of a PaginatedResponse to the local database by running a PaginatedCacheUpdater,
 * built from the page number, the response and the value 1, inside runInTransaction on
 * Database.get(). Both inputs are kept in fields so that create can copy them into each new
 * instance.
 */
package app.sync;

import nl.renrivik.network.response.PaginatedResponse;

import nl.renrivik.room.Database;

public final class SavePaginatedAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $pageNumber;
    public final PaginatedResponse $response;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Object companion = Database.Companion;
        // A throw from the updater rolls back the whole page write and propagates; otherwise the
        // page commits before Unit is returned.
        Database.get().runInTransaction(new PaginatedCacheUpdater(this.$pageNumber, this.$response, 1)::invoke);
        return kotlin.Unit.INSTANCE;
    }

    public SavePaginatedAction(int pageNumber, PaginatedResponse paginatedResponse, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$pageNumber = pageNumber;
        this.$response = paginatedResponse;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The page number and response carry over unchanged; nothing from the scope argument is
        // kept.
        return new SavePaginatedAction(this.$pageNumber, this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavePaginatedAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
