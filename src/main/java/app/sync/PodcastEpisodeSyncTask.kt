package app.sync

import network.ApiClient
import app.broadcast.Podcast

/**
 * Ensures episodes for a podcast are loaded into the database.
 */
class PodcastEpisodeSyncTask(
    private val podcastId: String,
    private val podcastInfo: Podcast
) {

    /**
     * Returns early when episodes are already stored or the id is blank, so repeated runs never
     * refetch.
     */
    suspend fun run() {
        // Skip the fetch when an episode row with this id is already stored
        val hasEpisodes = PodcastRepository.podcastDao.hasEpisodes(podcastId)

        if (hasEpisodes || podcastId.isBlank()) return

        try {
            // Fetches by podcastInfo.id, not podcastId; the existence check above uses podcastId.
            val episodeResponse = ApiClient.feedApi.fetchPodcastEpisodes(podcastInfo.id)
            val episodeEntities = episodeResponse.items.map {
                val episodeEntity = it.toPodcastEpisode(
                    podcastInfo.id,
                    podcastInfo.title
                )
                // Each item's reaction is saved while mapping, before the episode rows are
                // inserted.
                ReactionQueries.saveReaction(it.toReaction())
                return@map episodeEntity
            }
            PodcastRepository.podcastDao.insertEpisodes(ArrayList(episodeEntities))
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so callers never see an exception.
            e.printStackTrace()
        }
    }
}
