/*
 * Retrofit endpoints for the watch page structure and for a stream token by mid.
 */
package network.api

import nl.renrivik.network.response.token.StreamTokenResponse
import nl.renrivik.network.response.watch.WatchStructureResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface WatchService {

    /**
     * Returns a bare list rather than a ListResponse wrapper.
     */
    @GET("api/v1/watch")
    suspend fun fetchWatchStructure(): List<WatchStructureResponse>

    @GET("api/v1/tokens/{mid}")
    suspend fun fetchStreamToken(
        @Path("mid") mid: String
    ): StreamTokenResponse
}
