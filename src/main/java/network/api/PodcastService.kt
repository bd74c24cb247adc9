/*
 * Retrofit endpoints that list all podcasts and list one podcast's episodes by podcast id.
 */
package network.api

import nl.renrivik.network.response.ListResponse
import nl.renrivik.network.response.podcasts.EpisodeListResponse
import nl.renrivik.network.response.podcasts.PodcastEpisodeResponse
import nl.renrivik.network.response.podcasts.PodcastResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface PodcastService {

    @GET("api/v1/podcasts")
    suspend fun fetchPodcasts(): ListResponse<PodcastResponse>

    /**
     * The id fills the path segment, so id "42" calls api/v1/podcasts/42/episodes; no page
     * parameter is sent.
     */
    @GET("api/v1/podcasts/{id}/episodes")
    suspend fun fetchPodcastEpisodes(
        @Path("id") id: String
    ): EpisodeListResponse<PodcastEpisodeResponse>
}
