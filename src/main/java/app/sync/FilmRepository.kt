/*
 * Singleton repository that exposes film and series data from the database DAO as LiveData and
 * loads film data from the media API. Each load first awaits the network response and then passes
 * it to runBlock inside a save action. If the fetch throws, no save action runs.
 */
package app.sync

import androidx.lifecycle.LiveData
import app.broadcast.Film
import app.database.relation.SeriesWithFilms
import network.ApiClient
import nl.renrivik.room.Database

object FilmRepository : BaseRepository() {

    // 📚 Film DAO from the database
    @JvmField val filmDao = Database.get().filmDao()

    // 🔍 Live queries for film data
    fun observeFilms(limit: Int? = null): LiveData<List<Film>> {
        // A null limit selects every film; any non-null value, such as 10, goes to the limited
        // query.
        return if (limit != null) filmDao.getFilms(limit) else filmDao.getAllFilms()
    }

    fun observeDefaultSeries(): LiveData<SeriesWithFilms?> {
        // Always observes the same fixed series ID; the value is null when that series is not
        // stored.
        return filmDao.getSeries("POMS_S_ZAPP_4733051")
    }

    // 🎬 Fetching film details
    suspend fun loadFilmDetail(id: String) {
        val response = ApiClient.mediaApi.fetchFilmDetail(id)
        runBlock(SaveFilmDetailAction(response, null))
    }

    // 🎞️ Load paginated list of films
    suspend fun loadPage(page: Int) {
        val response = ApiClient.mediaApi.fetchFilms(page)
        runBlock(SavePaginatedAction(page, response, null))
    }
}
