/*
 * Passes the series id to FilmRepository.loadFilmDetail when executed.
 */
package app.sync

class FetchSeriesEpisodesJob(private val seriesId: String) {
    suspend fun execute() {
        FilmRepository.loadFilmDetail(seriesId)
    }
}
