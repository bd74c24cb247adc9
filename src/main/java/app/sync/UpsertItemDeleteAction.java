package app.sync;

import app.broadcast.SearchResult;
import app.dao.DaoFactory;
import app.lambda.a0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Despite the name, inserts one SearchResult through the search DAO in a transaction.
 */
public final class UpsertItemDeleteAction extends SuspendLambda implements Function2 {
    public final SearchResult item;

    public UpsertItemDeleteAction(SearchResult searchResult, Continuation continuation) {
        super(2, continuation);
        this.item = searchResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        i4.c_2.n2(obj);
        DaoFactory daoFactory = SearchRepository.searchDao;
        SearchResult searchResult = this.item;
        m1.h0_2 database2 = daoFactory.database;
        database2.b();
        // Success must be marked before l(), or ending the transaction rolls the insert back.
        database2.c();
        try {
            daoFactory.insertion.j(searchResult);
            database2.p();
            return Unit.INSTANCE;
        } finally {
            database2.l();
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpsertItemDeleteAction(this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0_2 coroutineScope = (a0_2) obj;
        UpsertItemDeleteAction upsertItemDeleteAction = (UpsertItemDeleteAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        upsertItemDeleteAction.invokeSuspend(unit);
        return unit;
    }
}
