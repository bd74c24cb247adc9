package app.watch;

import app.broadcast.WatchHistory;
import continuation.Continuation;
import core.Unit;
import coroutine.SuspendLambda;
import app.dao.WatchHistoryDao;
import functions.Function2;
import app.lambda.CoroutineScope;
import repository.ContentHistoryRepository;
import app.resolve.Database2;
import app.resolve.EntityInsertAdapter;
import support.Intrinsics;
import support.ResultUtils;
import suspension.CoroutineSingletons;

/**
 * Coroutine body that writes one WatchHistory row; it finishes without suspending.
 */
public final class SaveContentHistoryAction extends SuspendLambda implements Function2 {
    public final WatchHistory $contentHistory;

    public SaveContentHistoryAction(WatchHistory watchHistory, Continuation continuation) {
        super(2, continuation);
        this.$contentHistory = watchHistory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given continuation and runs it straight away; the result
        // is always Unit.
        SaveContentHistoryAction action = (SaveContentHistoryAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveContentHistoryAction(this.$contentHistory, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before any database work runs.
        ResultUtils.throwOnFailure(obj);
        WatchHistory watchHistory = this.$contentHistory;
        Intrinsics.checkNotNullParameter(watchHistory, "contentHistory");
        // Inserts the history entry inside a single transaction
        WatchHistoryDao dao = ContentHistoryRepository.dao;
        Database2 database = (Database2) dao.database;
        // Blocking transaction API; this is not valid inside a suspending transaction on the same
        // database.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertAdapter) dao.insertAdapter).insert(watchHistory);
            // Without this mark, endTransaction rolls back the insert.
            database.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws, so the transaction is always closed; the exception
            // still propagates.
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
