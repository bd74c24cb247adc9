/*
 * Fetches one series episode's detail from the report API and inserts it through
 * SeriesRepository.seriesDao, unless the id is blank or already stored.
 */
package app.sync

import app.broadcast.Series
import android.util.Log
import network.ApiClient

class SeriesEpisodeSyncTask(
    private val seriesEpisodeId: String,
    private val seriesEpisode: Series
) {

    suspend fun run() {
        // Check if the episode already exists in the DB
        val exists = SeriesRepository.seriesDao.checkEpisodeExist(seriesEpisodeId, seriesEpisodeId)

        // A blank id is logged with the series' mid and never fetched; an existing episode returns
        // silently.
        if (exists || seriesEpisodeId.isBlank()) {
            if (seriesEpisodeId.isBlank()) {
                Log.w("SeriesEpisodeSyncTask", seriesEpisode.mid)
            }
            return
        }

        // Fetch or insert failures are printed and swallowed, so run still returns normally.
        try {
            val detail = ApiClient.reportApi.fetchSeriesEpisodeDetail(seriesEpisodeId)
            SeriesRepository.seriesDao.insertEpisode(detail.toSeriesEpisode())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
