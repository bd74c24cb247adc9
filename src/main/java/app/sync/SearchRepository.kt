package app.sync

import app.broadcast.SearchResult
import nl.renrivik.room.Database
import network.ApiClient

/**
 * Repository abstraction for global search queries.
 *
 * Wraps remote source and exposes clean static API
 * for executing search operations across the app.
 */
object SearchRepository: BaseRepository() {

    @JvmField val searchDao =
        Database.get().searchDao

    /**
     * Executes a remote search operation.
     *
     */
    suspend fun searchItems(query: String): List<SearchResult> {

        // Items whose toSearchResult returns null are dropped; searchDao is not used here.
        return ApiClient.settingsApi
            .search(query)
            .items.mapNotNull { it.toSearchResult() }
    }
}
