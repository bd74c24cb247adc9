package app.sync;

import app.broadcast.LiveBroadcast;
import app.dao.EpisodeDao;
import app.lambda.a0_2;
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

/**
 * Replaces the stored live broadcasts with those from the HTTP response and saves each broadcast's
 * Reaction.
 */
public final class StoreLiveBroadcastsAction extends SuspendLambda implements Function2 {
    public final Response response;

    public StoreLiveBroadcastsAction(Response response, Continuation continuation) {
        super(2, continuation);
        this.response = response;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        i4.c_2.n2(obj);
        EpisodeDao episodeDao = LiveBroadcastRepository.liveBroadcastDao;
        m1.h0_2 database2 = (m1.h0_2) episodeDao.database;
        database2.b();
        // The table is cleared before the body is read. A response with no body or no items leaves
        // it empty.
        q1.h_2 statement = ((androidx.appcompat.view.menu.d_2) episodeDao.clearStatement).c();
        database2.c();
        try {
            statement.j();
            database2.p();
        } finally {
            database2.l();
            ((androidx.appcompat.view.menu.d_2) episodeDao.clearStatement).f(statement);
        }
        LiveResponse liveResponse = (LiveResponse) this.response.body();
        if (liveResponse != null) {
            List<LiveBroadcastResponse> items = liveResponse.getItems();
            if (items != null) {
                ArrayList arrayList = new ArrayList();
                // A reaction is saved for every response item, even one whose broadcast maps to
                // null. Those saves run asynchronously.
                for (LiveBroadcastResponse liveBroadcastResponse : items) {
                    // Each broadcast is mapped with the response-level live mid.
                    LiveBroadcast liveBroadcastMap = liveBroadcastResponse.toLiveBroadcast(liveResponse.getLiveMid());
                    ReactionQueries reactionQueries = ReactionQueries.INSTANCE;
                    ReactionQueries.saveReaction(liveBroadcastResponse.toReaction());
                    if (liveBroadcastMap != null) {
                        arrayList.add(liveBroadcastMap);
                    }
                }
                // The mapped broadcasts are inserted as one batch in their own transaction.
                m1.h0_2 database22 = (m1.h0_2) episodeDao.database;
                database22.b();
                database22.c();
                try {
                    ((m1.k_2) episodeDao.insertAdapter).i(arrayList);
                    database22.p();
                } finally {
                    database22.l();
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
        a0_2 coroutineScope = (a0_2) obj;
        StoreLiveBroadcastsAction storeLiveBroadcastsAction = (StoreLiveBroadcastsAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeLiveBroadcastsAction.invokeSuspend(unit);
        return unit;
    }
}
