/*
 * Declares one Retrofit suspend call that posts a stream-info request with the token header and
 * returns the whole HTTP response.
 */
package api

import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The stream link service: the stream token of a content item goes in the Authorization header.
 */
internal interface StreamLinkApi {

    /**
     * An error status comes back as an unsuccessful Response, not as an exception.
     */
    @POST("api/v1/stream-link")
    suspend fun getStreamLink(
        @Header("Authorization") token: String,
        @Body request: StreamInfoRequest,
    ): Response<StreamLinkDTO>
}
