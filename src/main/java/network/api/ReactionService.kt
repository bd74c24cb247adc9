/*
 * Retrofit endpoints that post a reaction to a film, an episode or a podcast, each on its own
 * path.
 */
package network.api

import nl.renrivik.network.request.reaction.PodcastReactionRequest
import nl.renrivik.network.request.reaction.ReactionRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReactionService {

    @POST("api/v1/reactions/films")
    suspend fun postFilmReaction(
        @Body body: ReactionRequest
    ): Response<Unit>

    @POST("api/v1/reactions/episodes")
    suspend fun postEpisodeReaction(
        @Body body: ReactionRequest
    ): Response<Unit>

    /**
     * Podcasts take PodcastReactionRequest, while films and episodes share ReactionRequest; all
     * three return Response<Unit>, so non-2xx results do not throw.
     */
    @POST("api/v1/reactions/podcasts")
    suspend fun postPodcastReaction(
        @Body body: PodcastReactionRequest
    ): Response<Unit>
}
