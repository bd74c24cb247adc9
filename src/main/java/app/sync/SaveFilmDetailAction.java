/*
 * Persists a film detail response. invokeSuspend converts it with toFilm and inserts the film
 * through FilmRepository.filmDao inside a Room transaction. It then stores the result of
 * toReaction through ReactionQueries.saveReaction. That reaction write happens after the film
 * transaction has ended, so it is not part of it, and it is never reached when the insert throws.
 */
package app.sync;

import app.broadcast.Film;

import app.dao.FilmDao;

import nl.renrivik.network.response.films.FilmDetailResponse;

public final class SaveFilmDetailAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FilmDetailResponse $response;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FilmDao filmDao = FilmRepository.filmDao;
        Film film = this.$response.toFilm();
        Object database = filmDao.db;
        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) database;
        // Throws if this thread is already inside a suspending Room transaction, before the
        // blocking transaction is opened.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        // Insert the film inside a transaction
        try {
            ((androidx.room.EntityInsertionAdapter) filmDao.insertAdapter).insert(film);
            ((androidx.room.RoomDatabase) database).setTransactionSuccessful();
        } finally {
            // endTransaction runs even when the insert or setTransactionSuccessful throws, and the
            // exception then propagates.
            roomDatabase.endTransaction();
        }
        ReactionQueries reactionQueries = ReactionQueries.INSTANCE;
        // Runs only after the film transaction has committed; a failure here leaves the inserted
        // film in place.
        ReactionQueries.saveReaction(this.$response.toReaction());
        return kotlin.Unit.INSTANCE;
    }

    public SaveFilmDetailAction(FilmDetailResponse filmDetailResponse, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$response = filmDetailResponse;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only the response is copied into the new instance; the scope argument is dropped.
        return new SaveFilmDetailAction(this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke returns Unit once both writes finish.
        return ((SaveFilmDetailAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
