/*
 * Retrofit endpoint that pages through wall broadcasts; each call fetches the one page given by
 * the page query parameter.
 */
package network.api

import nl.renrivik.network.response.PaginatedResponse
import nl.renrivik.network.response.broadcasts.BroadcastResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface WallService {

    @GET("api/v1/walls")
    suspend fun fetchWalls(
        @Query("page") page: Int,
    ): PaginatedResponse<BroadcastResponse>
}
