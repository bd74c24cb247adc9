/*
 * Replaces stored watch structures with those from a response list, using two transactions. The
 * first runs the statement from deleteAdapter, and the second inserts every entry that maps to a
 * non-null WatchStructure. Nothing in invokeSuspend suspends, so invoke runs the whole body on the
 * calling thread and returns Unit. A reader between the two transactions sees the first one
 * applied without the second.
 */
package app.sync;

import app.broadcast.WatchStructure;
import app.dao.WatchStructureDao;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.renrivik.network.response.watch.WatchStructureResponse;

public final class MapWatchStructuresAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List structures;

    public MapWatchStructuresAction(List list, Continuation continuation) {
        super(2, continuation);
        this.structures = list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        WatchStructureDao watchStructureDao = WatchStructureRepository.watchStructureDao;
        androidx.room.RoomDatabase database2 = watchStructureDao.db;
        database2.assertNotSuspendingTransaction();
        androidx.room.SharedSQLiteStatement deleteAdapter = watchStructureDao.deleteAdapter;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAdapter.acquire();
        // If executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful and
        // the change rolls back. The shared statement is released only after the transaction ends,
        // so it can be acquired again.
        database2.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
            deleteAdapter.release(statement);
        }
        List<WatchStructureResponse> list = this.structures;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Each entry gets its position in the response list, whether or not earlier entries mapped
        // to null. With three entries where the second yields null, the first and third are built
        // with 0 and 2.
        for (WatchStructureResponse watchStructureResponse : list) {
            int i3 = i + 1;
            if (i < 0) {
                i4.a.k2();
                throw null;
            }
            WatchStructure watchStructureOrNull = watchStructureResponse.toWatchStructureOrNull(i);
            if (watchStructureOrNull != null) {
                arrayList.add(watchStructureOrNull);
            }
            i = i3;
        }
        androidx.room.RoomDatabase database22 = watchStructureDao.db;
        database22.assertNotSuspendingTransaction();
        // The inserts commit together, so if any row fails none of this list is kept. The first
        // transaction has already committed by then.
        database22.beginTransaction();
        try {
            watchStructureDao.insertAdapter.insert(arrayList);
            database22.setTransactionSuccessful();
        } finally {
            database22.endTransaction();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapWatchStructuresAction(this.structures, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        MapWatchStructuresAction mapWatchStructuresAction = (MapWatchStructuresAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mapWatchStructuresAction.invokeSuspend(unit);
        return unit;
    }
}
