/*
 * Retrofit endpoints for series: the full list, one series' detail, its episodes page by page, and
 * one episode's detail.
 */
package network.api

import nl.renrivik.network.response.ListResponse
import nl.renrivik.network.response.PaginatedResponse
import nl.renrivik.network.response.series.SeriesDetailResponse
import nl.renrivik.network.response.series.SeriesEpisodeDetailResponse
import nl.renrivik.network.response.series.SeriesEpisodeResponse
import nl.renrivik.network.response.series.SeriesResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SeriesService {

    @GET("api/v1/series")
    suspend fun fetchSeriesList(): ListResponse<SeriesResponse>

    @GET("api/v1/series/{id}")
    suspend fun fetchSeriesDetail(
        @Path("id") id: String
    ): SeriesDetailResponse

    /**
     * Both the series id in the path and the page number are required, so id "7" with page 2 gives
     * api/v1/series/7/episodes?page=2.
     */
    @GET("api/v1/series/{id}/episodes")
    suspend fun fetchSeriesEpisodes(
        @Path("id") id: String,
        @Query("page") page: Int
    ): PaginatedResponse<SeriesEpisodeResponse>

    /**
     * Episode detail is read by episode id from the videos path, not from under the series path.
     */
    @GET("api/v1/videos/{episodeId}")
    suspend fun fetchSeriesEpisodeDetail(
        @Path("episodeId") episodeId: String
    ): SeriesEpisodeDetailResponse
}
