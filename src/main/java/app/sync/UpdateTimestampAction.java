package app.sync;

import app.dao.EpisodeDao;
import app.lambda.a0_2;
import java.util.Date;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * Stores the current time through the DAO's date statement.
 */
public final class UpdateTimestampAction extends SuspendLambda implements Function2 {
    public UpdateTimestampAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        i4.c_2.n2(obj);
        EpisodeDao episodeDao = LiveBroadcastRepository.liveBroadcastDao;
        Date date = new Date();
        m1.h0_2 database2 = (m1.h0_2) episodeDao.database;
        database2.b();
        // The prepared statement is borrowed from a shared pool and must be released in finally.
        q1.h_2 statement = ((androidx.appcompat.view.menu.d_2) episodeDao.dateStatement).c();
        String strDateToString = TypeConverter.dateToString(date);
        // When the converter returns null, the column is bound to SQL NULL rather than a string.
        if (strDateToString == null) {
            statement.K(1);
        } else {
            statement.h(1, strDateToString);
        }
        database2.c();
        // The transaction begins only after binding. It is always ended, and the statement is
        // returned to the pool even when execution throws.
        try {
            statement.j();
            database2.p();
            return Unit.INSTANCE;
        } finally {
            database2.l();
            ((androidx.appcompat.view.menu.d_2) episodeDao.dateStatement).f(statement);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateTimestampAction(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0_2 coroutineScope = (a0_2) obj;
        UpdateTimestampAction updateTimestampAction = new UpdateTimestampAction((Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updateTimestampAction.invokeSuspend(unit);
        return unit;
    }
}
