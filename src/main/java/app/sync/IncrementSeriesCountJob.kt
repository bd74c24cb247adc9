package app.sync

/**
 * Without reset, each run fetches the page after the last one recorded for this series; an unseen
 * series starts at page 1.
 */
class IncrementSeriesCountJob(private val seriesId: String, private val reset: Boolean) {
    suspend fun execute() {
        val current = SeriesRepository.fetchCounts[seriesId] ?: 0
        // A reset starts again from the first page
        val nextPage = if (reset) 1 else current + 1
        // Stored before the request, so a failed fetch still advances the count.
        SeriesRepository.fetchCounts[seriesId] = nextPage
        SeriesRepository.refreshSeriesPage(seriesId, nextPage)
    }
}
