/*
 * Replaces one podcast's stored episodes with the response's items through the podcast DAO. It
 * then stores each item's reaction through the reaction DAO's insert adapter.
 */
package app.lambda

import nl.renrivik.network.response.podcasts.EpisodeListResponse
import nl.renrivik.network.response.podcasts.PodcastEpisodeResponse
import nl.renrivik.room.Database

/**
 * Replaces the stored episodes of one podcast with those of [response], each carrying the
 * podcast's title as its series name, and stores their reactions. [kind] numbers this body among
 * the app's update lambdas; 3 is the only one.
 */
class PodcastTitleUpdate(
    private val podcastId: String,
    private val kind: Int,
    private val response: EpisodeListResponse<*>,
    private val podcastTitle: String?,
) {
    fun invoke() {
        val dao = Database.get().podcastDao()
        @Suppress("UNCHECKED_CAST")
        val items = response.items as List<PodcastEpisodeResponse>
        // Deleting first means episodes missing from the response are gone afterwards; an empty
        // response leaves the podcast with none.
        dao.deleteEpisodesOf(podcastId)
        // A null podcast title is stored as an empty series name.
        dao.insertEpisodes(ArrayList(items.map { it.toPodcastEpisode(podcastId, podcastTitle ?: "") }))
        // Reactions are written in a separate call after the episodes.
        Database.get().reactionDao().insertAdapter.insert(items.map { it.toReaction() })
    }
}
