/*
 * Stores the reaction locally, then posts it to the endpoint that matches its item type. Podcast
 * episodes use a separate request type from series episodes and films.
 */
package app.sync

import app.broadcast.Reaction
import app.model.ItemType
import network.ApiClient
import nl.renrivik.network.request.reaction.PodcastReactionRequest
import nl.renrivik.network.request.reaction.ReactionRequest

suspend fun submitReaction(reaction: Reaction) {
    // The local upsert runs first, so a failed post below still leaves the local change in place.
    runBlock(UpsertItemAction(reaction, null))

    // Used as a statement, so any item type without a branch here sends nothing to the server.
    when (reaction.type) {
        ItemType.SeriesEpisode -> {
            ApiClient.notificationApi.postEpisodeReaction(
                ReactionRequest(reaction.id, reaction.current)
            )
        }

        ItemType.Film -> {
            ApiClient.notificationApi.postFilmReaction(
                ReactionRequest(reaction.id, reaction.current)
            )
        }

        ItemType.PodcastEpisode -> {
            ApiClient.notificationApi.postPodcastReaction(
                PodcastReactionRequest(
                    reaction.id,
                    reaction.current
                )
            )
        }
    }
}
