/*
 * Stores an external component as a local Broadcast record. invokeSuspend derives both ids from
 * the given id and takes the title and series info from the response's optional serie. It fills
 * the remaining episode fields with empty strings, empty lists and nulls, wraps the episode in a
 * BroadcastResponse, and converts it with toBroadcast. The result is inserted through the
 * broadcast DAO's inserter inside one Room transaction. create and invoke rebuild the task with
 * the same id and response and run it synchronously.
 */
package app.sync;

import java.util.ArrayList;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.broadcast.Broadcast;
import app.dao.BulkWriter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.ExternalComponentResponse;
import nl.renrivik.network.response.ImageResponse;
import nl.renrivik.network.response.broadcasts.BroadcastEpisodeResponse;
import nl.renrivik.network.response.broadcasts.BroadcastResponse;
import nl.renrivik.network.response.reaction.ReactionResponse;

public final class ExternalBroadcastSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String id;
    public final ExternalComponentResponse response;

    public ExternalBroadcastSyncTask(String str, ExternalComponentResponse externalComponentResponse, Continuation continuation) {
        super(2, continuation);
        this.id = str;
        this.response = externalComponentResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExternalBroadcastSyncTask(this.id, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a copy bound to the given continuation and runs it at once; the result of
        // invokeSuspend is discarded and Unit is returned.
        ExternalBroadcastSyncTask task = (ExternalBroadcastSyncTask)
                this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String id = this.id;
        // The broadcast and the episode share the same prefixed id: for id "123", both become
        // "external_123".
        String broadcastId = "external_" + id;
        String episodeId = "external_" + id;
        ExternalComponentResponse response = this.response;
        ExternalComponentResponse.SerieInfo serie = response.getSerie();
        // Stays null when the response has no serie, and the episode is then built with a null
        // title.
        String title = null;
        if (serie != null) {
            title = serie.getTitle();
        }

        // Empty image, empty lists and an empty reaction are used because the external component
        // carries none of these values.
        ImageResponse image = new ImageResponse("", "", "");
        ArrayList list = new ArrayList();
        ArrayList otherList = new ArrayList();
        serie = response.getSerie();
        // Built from the serie's mid, title and type, or left null when there is no serie.
        BroadcastEpisodeResponse.SerieInfo serieInfo = null;
        if (serie != null) {
            serieInfo = new BroadcastEpisodeResponse.SerieInfo(serie.getMid(), serie.getTitle(), serie.getType());
        }

        ReactionResponse reaction = new ReactionResponse(null, new ArrayList());
        response = this.response;
        // The original component response is passed as the last argument, so the stored episode
        // still carries it.
        BroadcastEpisodeResponse episode =
                new BroadcastEpisodeResponse(episodeId, "", title, "", image, "", 0L, null, null, list, otherList, null, serieInfo, reaction, response);
        BroadcastResponse broadcastResponse = new BroadcastResponse(broadcastId, episode);
        // Converts with Integer.MAX_VALUE and true as the two arguments toBroadcast takes.
        Broadcast broadcast = broadcastResponse.toBroadcast(Integer.MAX_VALUE, true);
        BulkWriter broadcastDao = BroadcastRepository.broadcastDao;
        Object database = broadcastDao.database;
        RoomDatabase roomDatabase = (RoomDatabase) database;
        // Room guard that throws on a thread inside a suspending transaction; it must come before
        // the blocking beginTransaction.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();

        try {
            ((EntityInsertionAdapter) broadcastDao.inserter).insert(broadcast);
            RoomDatabase successDatabase = (RoomDatabase) database;
            // The insert commits only if this line is reached; if insert throws, the finally block
            // ends the transaction and rolls it back.
            successDatabase.setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
        }

        return Unit.INSTANCE;
    }
}
