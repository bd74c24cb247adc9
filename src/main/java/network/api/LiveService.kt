/*
 * Retrofit endpoint for live content; wrapping it in Response lets callers read non-2xx statuses
 * instead of catching an HttpException.
 */
package network.api

import nl.renrivik.network.response.live.LiveResponse

import retrofit2.Response
import retrofit2.http.GET

interface LiveService {
    @GET("api/v1/live")
    suspend fun fetchLive(): Response<LiveResponse>
}
