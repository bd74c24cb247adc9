/*
 * Inserts one SearchResult in a single transaction, through the insertion adapter of
 * SearchRepository.searchDao. invokeSuspend has no suspension point, so invoke performs the whole
 * write on the caller's thread and returns Unit. create wraps the same SearchResult in a new
 * instance.
 */
package app.sync;

import app.broadcast.SearchResult;
import app.dao.DaoFactory;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpsertItemDeleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchResult item;

    public UpsertItemDeleteAction(SearchResult searchResult, Continuation continuation) {
        super(2, continuation);
        this.item = searchResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DaoFactory daoFactory = SearchRepository.searchDao;
        SearchResult searchResult = this.item;
        androidx.room.RoomDatabase database2 = daoFactory.database;
        // Room checks here that no suspending transaction is active before this blocking write.
        // The begin, mark and end steps that follow make a failed insert roll back.
        database2.assertNotSuspendingTransaction();
        database2.beginTransaction();
        try {
            daoFactory.insertion.insert(searchResult);
            database2.setTransactionSuccessful();
            // Unit is returned from inside try, so the caller gets it only after finally has
            // ended, and thereby committed, the transaction.
            return Unit.INSTANCE;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpsertItemDeleteAction(this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        UpsertItemDeleteAction upsertItemDeleteAction = (UpsertItemDeleteAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        upsertItemDeleteAction.invokeSuspend(unit);
        return unit;
    }
}
