/*
 * Refreshes a podcast's stored data from an EpisodeListResponse. invokeSuspend first reads the
 * podcast's current title by id from the podcast DAO's database. It then runs a
 * PodcastTitleUpdate, given the id, selector 3, the response and that title, in
 * Database.runInTransaction. create and invoke copy the id and response into a fresh task that
 * completes without suspending.
 */
package app.sync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.dao.PodcastDao;
import app.lambda.PodcastTitleUpdate;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.renrivik.network.response.podcasts.EpisodeListResponse;
import nl.renrivik.room.Database;

public final class PodcastTitleSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String podcastId;
    public final EpisodeListResponse response;

    public PodcastTitleSyncTask(String str, EpisodeListResponse episodeListResponse, Continuation continuation) {
        super(2, continuation);
        this.podcastId = str;
        this.response = episodeListResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a copy for the given continuation and runs it immediately; invokeSuspend's
        // result is dropped and Unit is returned.
        PodcastTitleSyncTask podcastTitleSyncTask = (PodcastTitleSyncTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        podcastTitleSyncTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PodcastTitleSyncTask(this.podcastId, this.response, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PodcastDao podcastDao = PodcastRepository.podcastDao;
        podcastDao.getClass();
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT title FROM Podcast WHERE id=?", 1);
        String str = this.podcastId;
        // A null id is bound as SQL NULL, which "id=?" never matches, so the title read below is
        // null.
        if (str == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, str);
        }
        ((RoomDatabase) podcastDao.db).assertNotSuspendingTransaction();
        // Room guard that throws inside a suspending transaction, run before the blocking query.
        Cursor query = DBUtil.query((RoomDatabase) podcastDao.db, sqlQuery, false);
        String string;
        try {
            // The title is null both when no row exists and when the title column is NULL.
            string = query.moveToFirst() && !query.isNull(0) ? query.getString(0) : null;
        } finally {
            query.close();
            sqlQuery.release();
        }
        Object companion = Database.Companion;
        // The title read above is passed in, so the update can compare against or reuse the stored
        // value; all its writes commit together.
        Database.get().runInTransaction(new PodcastTitleUpdate(str, 3, this.response, string)::invoke);
        return Unit.INSTANCE;
    }
}
