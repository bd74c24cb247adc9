/*
 * Refreshes one series' detail through SeriesRepository, keyed by the constructor's id.
 */
package app.sync

class FetchSeriesDetailJob(private val seriesId: String) {
    suspend fun execute() {
        SeriesRepository.refreshSeries(seriesId)
    }
}
