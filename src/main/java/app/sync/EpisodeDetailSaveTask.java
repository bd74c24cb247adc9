/*
 * Writes one series-episode detail response into local storage. invokeSuspend converts the
 * response to a SeriesEpisode and inserts it through the series DAO's updateAdapter inside an
 * explicit Room transaction. It then passes the response's reaction to
 * ReactionQueries.saveReaction. create copies the response into a fresh instance, and invoke runs
 * that copy straight through, because the body has no suspension point.
 */
package app.sync;

import androidx.room.RoomDatabase;

import app.broadcast.SeriesEpisode;
import app.dao.SeriesEpisodeDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.series.SeriesEpisodeDetailResponse;

public final class EpisodeDetailSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesEpisodeDetailResponse response;

    public EpisodeDetailSaveTask(SeriesEpisodeDetailResponse seriesEpisodeDetailResponse, Continuation continuation) {
        super(2, continuation);
        this.response = seriesEpisodeDetailResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpisodeDetailSaveTask(this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs it on the calling thread;
        // the scope argument is only cast, not used.
        EpisodeDetailSaveTask task = (EpisodeDetailSaveTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SeriesEpisodeDao seriesDao = SeriesRepository.seriesDao;
        SeriesEpisodeDetailResponse response = this.response;
        SeriesEpisode episode = response.toSeriesEpisode();
        RoomDatabase db = seriesDao.db;
        // Room guard that throws if this thread is inside a suspending Room transaction, checked
        // before the blocking beginTransaction below.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            seriesDao.updateAdapter.insert(episode);
            db.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws; if setTransactionSuccessful was not reached, the
            // insert is rolled back.
            db.endTransaction();
        }

        ReactionQueries reactionQueries = ReactionQueries.INSTANCE;
        // Runs only after the episode transaction has committed, so a failure here leaves the
        // episode row stored.
        ReactionQueries.saveReaction(response.toReaction());
        return Unit.INSTANCE;
    }
}
