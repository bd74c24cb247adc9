package app.sync

import androidx.lifecycle.LiveData
import app.broadcast.Broadcast
import app.tracking.TrackingDatabase
import network.ApiClient

/**
 * Repository managing live broadcast items.
 *
 * Responsible for retrieving live broadcasts from remote source
 * and keeping them synchronized in local storage.
 */
object LiveBroadcastRepository: BaseRepository() {

    private val liveBroadcastDao = TrackingDatabase.get().liveBroadcastDao

    /**
     * Returns observable stream of current live broadcasts.
     *
     * @return LiveData containing live broadcasts
     */
    fun liveBroadcasts(): LiveData<List<Broadcast>> {

        return liveBroadcastDao.getLiveBroadcasts()
    }

    /**
     * Fetches live broadcasts from API and persists them.
     */
    suspend fun fetchLiveBroadcasts() {

        // The API call runs on the caller's context; only storing the result is moved to the
        // background.
        val live = ApiClient.chatApi.fetchLive()

        // Storing is not awaited before this function returns, as far as runBackground does not
        // block.
        runBackground {
            StoreLiveBroadcastsAction(live).invoke()
        }
    }
}
