/*
 * Delegates to SeriesRepository.refreshEpisode for the given series id and returns its result.
 */
package app.sync

class RefreshSeriesTask(
    private val seriesId: String
) {
    suspend fun run() = SeriesRepository.refreshEpisode(seriesId)
}
