/*
 * Fetches broadcasts through ApiClient and hands each raw response to a task run by runInScope;
 * loadNextPage keeps the last requested wall page in pageCounter.
 */
package app.sync

import app.broadcast.BroadcastItem
import nl.renrivik.room.Database
import app.util.runInScope
import network.ApiClient

/**
 * Repository for fetching, saving, and observing broadcasts.
 * Handles external content, paginated broadcasts, and data mapping.
 */
object BroadcastRepository : BaseRepository() {

    @JvmField val broadcastDao = Database.get().broadcastDao()
    /**
     * Last wall page loaded by loadNextPage; zero means the next request is page 1.
     */
    var pageCounter = 0

    suspend fun loadComponent(photographerId: String) {
        val response = ApiClient.profileApi.fetchExternalContent(photographerId)
        runInScope(ExternalBroadcastSyncTask(photographerId, response, null))
    }

    suspend fun loadPage(page: Int) {
        val response = ApiClient.accountApi.fetchWalls(page)
        runInScope(PaginatedSaveTask(page, response, null))
    }

    suspend fun loadNextPage(reset: Boolean, onDone: ((Int) -> Unit)?) {
        if (reset) pageCounter = 0
        val page = pageCounter + 1
        loadPage(page)
        // Set only after loadPage returns, so a failed fetch leaves the counter unchanged and the
        // same page is requested again.
        pageCounter = page
        onDone?.invoke(page)
    }

    suspend fun loadBroadcasts(): List<BroadcastItem> {
        // Page 1 items are mapped with their zero-based position and returned.
        val response = ApiClient.accountApi.fetchWalls(1)
        return response.items.mapIndexed { index, broadcast ->
            return@mapIndexed broadcast.toBroadcast(index)
        }
    }
}
