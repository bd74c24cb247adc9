/*
 * Refreshes stored live broadcasts from a Retrofit response. One transaction runs the DAO's
 * clearStatement, then each item in the body is mapped and the non-null results are inserted in a
 * second transaction. Each item's reaction is queued through ReactionQueries as the item is
 * mapped. invokeSuspend never suspends, so invoke runs all of it on the calling thread and returns
 * Unit.
 */
package app.sync;

import app.broadcast.LiveBroadcast;
import app.dao.EpisodeDao;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.renrivik.network.response.live.LiveBroadcastResponse;
import nl.renrivik.network.response.live.LiveResponse;
import retrofit2.Response;

public final class StoreLiveBroadcastsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response response;

    public StoreLiveBroadcastsAction(Response response, Continuation continuation) {
        super(2, continuation);
        this.response = response;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EpisodeDao episodeDao = LiveBroadcastRepository.liveBroadcastDao;
        androidx.room.RoomDatabase database2 = (androidx.room.RoomDatabase) episodeDao.database;
        database2.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = ((androidx.room.SharedSQLiteStatement) episodeDao.clearStatement).acquire();
        // A throw rolls the statement back because setTransactionSuccessful is skipped. The
        // statement is released after the transaction closes so the DAO can reuse it.
        database2.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
            ((androidx.room.SharedSQLiteStatement) episodeDao.clearStatement).release(statement);
        }
        // Retrofit gives a null body for an unsuccessful response. A null body or null items ends
        // the run here, with the first transaction committed and nothing inserted.
        LiveResponse liveResponse = (LiveResponse) this.response.body();
        if (liveResponse != null) {
            List<LiveBroadcastResponse> items = liveResponse.getItems();
            if (items != null) {
                ArrayList arrayList = new ArrayList();
                for (LiveBroadcastResponse liveBroadcastResponse : items) {
                    // Every item gets the same getLiveMid value. Its reaction is saved even when
                    // toLiveBroadcast returns null, and through runInScope rather than inside this
                    // action's transactions.
                    LiveBroadcast liveBroadcastMap = liveBroadcastResponse.toLiveBroadcast(liveResponse.getLiveMid());
                    ReactionQueries reactionQueries = ReactionQueries.INSTANCE;
                    ReactionQueries.saveReaction(liveBroadcastResponse.toReaction());
                    if (liveBroadcastMap != null) {
                        arrayList.add(liveBroadcastMap);
                    }
                }
                androidx.room.RoomDatabase database22 = (androidx.room.RoomDatabase) episodeDao.database;
                database22.assertNotSuspendingTransaction();
                // All rows of the list commit or roll back together. An empty list still opens and
                // commits an empty transaction.
                database22.beginTransaction();
                try {
                    ((androidx.room.EntityInsertionAdapter) episodeDao.insertAdapter).insert(arrayList);
                    database22.setTransactionSuccessful();
                } finally {
                    database22.endTransaction();
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StoreLiveBroadcastsAction(this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        StoreLiveBroadcastsAction storeLiveBroadcastsAction = (StoreLiveBroadcastsAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeLiveBroadcastsAction.invokeSuspend(unit);
        return unit;
    }
}
