/*
 * Retrofit endpoint that returns the whole popular list in one ListResponse, with no paging
 * parameter.
 */
package network.api

import nl.renrivik.network.response.ListResponse
import nl.renrivik.network.response.popular.PopularResponse

import retrofit2.http.GET

interface PopularService {

    @GET("api/v1/popular")
    suspend fun fetchPopular(): ListResponse<PopularResponse>
}
