package app.sync

import app.broadcast.Reaction
import network.ApiClient
import nl.renrivik.network.request.reaction.PodcastReactionRequest
import nl.renrivik.network.request.reaction.ReactionRequest

private suspend fun submitReaction(reaction: Reaction) {
    // The local upsert runs before the network post, so the item updates even when the post fails.
    runBlock {
        UpsertItemAction(reaction)
    }

    // Podcasts use their own request type; episodes and films share ReactionRequest.
    when (reaction.type) {
        ReactionType.EPISODE -> {
            ApiClient.notificationApi.postEpisodeReaction(
                ReactionRequest(reaction.id, reaction.current)
            )
        }

        ReactionType.FILM -> {
            ApiClient.notificationApi.postFilmReaction(
                ReactionRequest(reaction.id, reaction.current)
            )
        }

        ReactionType.PODCAST -> {
            ApiClient.notificationApi.postPodcastReaction(
                PodcastReactionRequest(
                    reaction.id,
                    reaction.current
                )
            )
        }
    }
}
