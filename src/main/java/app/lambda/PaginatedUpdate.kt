/*
 * Writes one page of a series' episodes through the series DAO, clearing that series' stored
 * episodes first when the page is 1.
 */
package app.lambda

import nl.renrivik.network.response.PaginatedResponse
import nl.renrivik.room.Database
import nl.renrivik.network.response.series.SeriesEpisodeResponse

/**
 * Stores one page of a series' episodes; page 1 first drops the episodes stored before. [kind]
 * numbers this body among the app's update lambdas; 3 is the only one.
 */
class PaginatedUpdate(
    private val response: PaginatedResponse<*>,
    private val seriesId: String,
    private val page: Int,
    private val kind: Int,
) {
    fun invoke() {
        val dao = Database.get().seriesDao()
        if (page == 1) {
            // Only page 1 clears, so if page 1 never comes, the episodes stored earlier stay
            // beside the new ones.
            dao.deleteEpisodes(listOf(seriesId))
        }
        // The items are cast to SeriesEpisodeResponse, and each is mapped with seriesId and
        // inserted on its own.
        @Suppress("UNCHECKED_CAST")
        (response.items as List<SeriesEpisodeResponse>).forEach { dao.insertEpisode(it.toSeriesEpisode(seriesId)) }
    }
}
