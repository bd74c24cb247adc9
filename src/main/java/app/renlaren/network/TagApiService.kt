/*
 * Retrofit service that posts a RenlarenEvent to the mob-event path, with the party id sent as
 * query p.
 */
package app.renlaren.network

import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.RenlarenEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TagApiService {
    /**
     * Returning Response lets callers read the HTTP status themselves.
     */
    @POST("mob-event")
    suspend fun postEvent(
        @Header("User-Agent") userAgent: String,
        @Query("p") partyId: String,
        @Body event: RenlarenEvent
    ): Response<Unit>
}
