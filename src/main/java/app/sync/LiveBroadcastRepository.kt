package app.sync

import androidx.lifecycle.LiveData
import app.broadcast.LiveBroadcast
import nl.renrivik.room.Database
import app.util.runInScope
import network.ApiClient

/**
 * Repository managing live broadcast items.
 *
 * Responsible for retrieving live broadcasts from remote source
 * and keeping them synchronized in local storage.
 */
object LiveBroadcastRepository: BaseRepository() {

    @JvmField val liveBroadcastDao = Database.get().liveBroadcastDao

    /**
     * Returns observable stream of current live broadcasts.
     *
     * @return LiveData containing live broadcasts
     */
    fun liveBroadcasts(): LiveData<List<LiveBroadcast>> {

        return liveBroadcastDao.getLiveBroadcasts()
    }

    /**
     * Fetches live broadcasts from API and persists them.
     */
    suspend fun fetchLiveBroadcasts() {

        // The API call runs on the caller's context; only storing the result is moved to the
        // background.
        val live = ApiClient.chatApi.fetchLive()

        // Storing is not awaited: runInScope returns at once.
        runInScope(StoreLiveBroadcastsAction(live, null))
    }
}
