/*
 * Serves the stored watch structure as LiveData and refreshes it by fetching from the session API,
 * then passing the response to MapWatchStructuresAction.
 */
package app.sync

import androidx.lifecycle.LiveData
import nl.renrivik.room.Database
import app.broadcast.WatchStructure
import app.util.runInScope
import network.ApiClient

object WatchStructureRepository : BaseRepository() {
    @JvmField val watchStructureDao =
        Database.get().watchStructureDao

    fun watchStructure(): LiveData<List<WatchStructure>> {
        return watchStructureDao.getWatchStructure()
    }

    suspend fun fetchWatchStructure() {
        // If this call throws, nothing is stored and the exception propagates to the caller.
        val response = ApiClient.sessionApi.fetchWatchStructure()
        runInScope(MapWatchStructuresAction(response, null))
    }
}
