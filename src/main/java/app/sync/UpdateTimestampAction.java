/*
 * Runs the live-broadcast DAO's dateStatement once, in its own transaction, with the current time
 * as its single parameter. The Date is turned into text by TypeConverter.dateToString and bound
 * 1-based. invoke builds a fresh instance directly, runs the body on the calling thread and
 * returns Unit.
 */
package app.sync;

import app.dao.EpisodeDao;
import kotlinx.coroutines.CoroutineScope;
import java.util.Date;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.renrivik.typeconverter.TypeConverter;

public final class UpdateTimestampAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public UpdateTimestampAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EpisodeDao episodeDao = LiveBroadcastRepository.liveBroadcastDao;
        Date date = new Date();
        androidx.room.RoomDatabase database2 = (androidx.room.RoomDatabase) episodeDao.database;
        database2.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = ((androidx.room.SharedSQLiteStatement) episodeDao.dateStatement).acquire();
        String strDateToString = TypeConverter.dateToString(date);
        // A null string from dateToString is bound as SQL NULL instead of being passed to
        // bindString.
        if (strDateToString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, strDateToString);
        }
        database2.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database2.setTransactionSuccessful();
            // Returning inside try still runs finally. The transaction ends and commits, because
            // it was marked successful, and the statement is released for reuse before Unit
            // reaches the caller.
            return Unit.INSTANCE;
        } finally {
            database2.endTransaction();
            ((androidx.room.SharedSQLiteStatement) episodeDao.dateStatement).release(statement);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateTimestampAction(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        UpdateTimestampAction updateTimestampAction = new UpdateTimestampAction((Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updateTimestampAction.invokeSuspend(unit);
        return unit;
    }
}
