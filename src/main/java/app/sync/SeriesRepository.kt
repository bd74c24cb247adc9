/*
 * Reads series data from the Room DAO as LiveData and refreshes it from the report API, each
 * refresh method fetching first, then handing the response to its own task through runInScope.
 * IncrementSeriesCountJob advances fetchCounts before it calls refreshSeriesPage.
 */
package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.renrivik.room.Database
import app.util.runInScope
import network.ApiClient

object SeriesRepository : BaseRepository() {
    @JvmField val seriesDao = Database.get().seriesDao()
    // Last requested episode page per series
    val fetchCounts = HashMap<String, Int>()
    /**
     * Per-series flag, set only after a page-1 fetch: true when that page had items.
     */
    private val seriesLiveData = HashMap<String, MutableLiveData<Boolean>>()

    @JvmStatic
    fun observeSeries(id: String): LiveData<*> {
        return seriesDao.loadSeriesEpisodeList(id)
    }

    @JvmStatic
    fun observeSeriesLimit(limit: Int?): LiveData<*> {
        // A null limit returns every series; otherwise the DAO's limited query is used.
        return if (limit != null) seriesDao.getSeriesList(limit) else seriesDao.getAllSeries()
    }

    suspend fun refreshEpisode(episodeId: String) {
        val detail = ApiClient.reportApi.fetchSeriesEpisodeDetail(episodeId)
        runInScope(EpisodeDetailSaveTask(detail, null))
    }

    suspend fun refreshSeriesPage(seriesId: String, page: Int) {
        val items = ApiClient.reportApi.fetchSeriesEpisodes(seriesId, page)
        runInScope(PaginatedEventTask(page, seriesId, items, null))
        // Only page 1 updates the flag, so a later page, such as page 3 from
        // IncrementSeriesCountJob, leaves it unchanged.
        if (page == 1) {
            // The flag is created on first use per series and posted, as this runs off the main thread.
            seriesLiveData.getOrPut(seriesId) { MutableLiveData<Boolean>() }.postValue(items.items.isNotEmpty())
        }
    }

    suspend fun refreshSeries(seriesId: String) {
        val detail = ApiClient.reportApi.fetchSeriesDetail(seriesId)
        runInScope(SeriesDetailSaveTask(detail, null))
    }

    suspend fun refreshSeriesList() {
        val list = ApiClient.reportApi.fetchSeriesList()
        runInScope(ListClearTask(list, null))
    }
}
