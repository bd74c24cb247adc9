package app.sync

import androidx.lifecycle.LiveData
import app.database.relation.PodcastWithEpisodes
import app.broadcast.PodcastEpisode
import nl.renrivik.room.Database
import app.util.runInScope
import network.ApiClient

/**
 * Repository responsible for podcast fetching, storing, and observing.
 */
object PodcastRepository : BaseRepository() {

    /**
     * Shared DAO; sync tasks read and write episodes through it.
     */
    @JvmField val podcastDao = Database.get().podcastDao()

    // Observe a single podcast (with episodes)
    fun observePodcast(id: String): LiveData<PodcastWithEpisodes?> {
        return podcastDao.observePodcast(id)
    }

    // Observe a single episode
    fun observeEpisode(id: String): LiveData<PodcastEpisode?> {
        return podcastDao.observeEpisode(id)
    }

    // Fetch and store the episodes of a podcast
    suspend fun loadEpisodes(id: String) {
        // The fetch runs in the caller's coroutine; only the storing runs in the launched scope.
        val response = ApiClient.feedApi.fetchPodcastEpisodes(id)

        // Storing runs in its own scope, so this function may return before the write finishes.
        runInScope(PodcastTitleSyncTask(id, response, null))
    }

    // Fetch all podcasts
    suspend fun loadPodcasts() {
        val response = ApiClient.feedApi.fetchPodcasts()
        // Saving happens in the launched scope and may finish after this returns.
        runInScope(ListSaveTask(response, null))
    }
}
