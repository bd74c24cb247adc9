/*
 * Refreshes the whole series list by delegating to SeriesRepository.
 */
package app.sync

class FetchSeriesListJob {
    suspend fun execute() {
        SeriesRepository.refreshSeriesList()
    }
}
