package app.sync;

import app.broadcast.Film;

import app.dao.FilmDao;

import nl.renrivik.network.response.films.FilmDetailResponse;

/**
 * Coroutine body that stores a film detail response: first the film through FilmDao, then its
 * reaction.
 */
public final class SaveFilmDetailAction extends f5.h_2 implements l5.c_2 {
    public final FilmDetailResponse $response;

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a coroutineSingletons = e5.a.COROUTINE_SUSPENDED;
        i4.c_2.n2(obj);
        FilmDao filmDao = FilmRepository.filmDao;
        Film film = this.$response.toFilm();
        Object database = filmDao.database;
        m1.h0_2 roomDatabase = (m1.h0_2) database;
        roomDatabase.b();
        roomDatabase.c();
        // Insert the film inside a transaction
        try {
            ((m1.k_2) filmDao.filmInsertAdapter).h(film);
            ((m1.h0_2) database).p();
        } finally {
            // l() runs even when the insert or p() throws, and the exception then propagates.
            roomDatabase.l();
        }
        // The reaction is saved only after the film block completes, so a failed film insert skips
        // it.
        ReactionQueries reactionQueries = ReactionQueries.INSTANCE;
        ReactionQueries.saveReaction(this.$response.toReaction());
        return z4.x_2.a;
    }

    public SaveFilmDetailAction(FilmDetailResponse filmDetailResponse, d5.d_2 continuation) {
        super(2, continuation);
        this.$response = filmDetailResponse;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        return new SaveFilmDetailAction(this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create, which shares the captured response but
        // no state.
        return ((SaveFilmDetailAction) create((b8.a0_2) obj, (d5.d_2) obj2)).invokeSuspend(z4.x_2.a);
    }
}
