/*
 * Retrofit endpoint that fetches one external content item by its id as an
 * ExternalComponentResponse.
 */
package network.api

import nl.renrivik.network.response.ExternalComponentResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface ExternalContentService {

    @GET("api/v1/external_content/{id}")
    suspend fun fetchExternalContent(
        @Path("id") id: String
    ): ExternalComponentResponse
}
