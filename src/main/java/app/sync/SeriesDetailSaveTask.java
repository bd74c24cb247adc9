/*
 * Stores one series detail response as a Series row. invokeSuspend converts the response with
 * toSeries and inserts it through the series DAO's insertAdapter, wrapping the insert in an
 * explicit Room transaction on the DAO's database. create and invoke copy the response into a
 * fresh task that runs synchronously.
 */
package app.sync;

import androidx.room.RoomDatabase;

import app.broadcast.Series;
import app.dao.SeriesEpisodeDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.series.SeriesDetailResponse;

public final class SeriesDetailSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesDetailResponse response;

    public SeriesDetailSaveTask(SeriesDetailResponse seriesDetailResponse, Continuation continuation) {
        super(2, continuation);
        this.response = seriesDetailResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesDetailSaveTask(this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SeriesDetailSaveTask task = (SeriesDetailSaveTask) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SeriesEpisodeDao seriesDao = SeriesRepository.seriesDao;
        SeriesDetailResponse response = this.response;
        Series series = response.toSeries();
        RoomDatabase db = seriesDao.db;
        // Room guard that throws if this thread is inside a suspending transaction, checked before
        // the blocking beginTransaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            // Uses insertAdapter, where the episode save task uses updateAdapter on the same DAO.
            seriesDao.insertAdapter.insert(series);
            db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction; if insert threw before setTransactionSuccessful, the
            // insert is rolled back.
            db.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
