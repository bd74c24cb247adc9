package app.sync

import androidx.lifecycle.LiveData
import app.tracking.TrackingModule
import app.util.runTask
import network.ApiClient

/**
 * Observers read stored rows from the DAO; refreshing only replaces that stored data.
 */
object PopularProgramRepository : BaseRepository() {
    private val popularDao = TrackingModule.database().popularProgramDao()

    @JvmStatic
    fun observePopularPrograms(): LiveData<*> = popularDao.getPopularPrograms()

    suspend fun refreshPopularPrograms() {
        // Popular programs come from searchApi, unlike series data from reportApi.
        val programs = ApiClient.searchApi.fetchPopular()
        runTask(PopularProgramSaveTask(programs))
    }
}
