/*
 * Retrofit endpoint that searches by free text, sent URL-encoded as the search query parameter,
 * for example api/v1/search?search=news.
 */
package network.api

import nl.renrivik.network.response.ListResponse
import nl.renrivik.network.response.search.SearchResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {

    @GET("api/v1/search")
    suspend fun search(
        @Query("search") query: String
    ): ListResponse<SearchResponse>
}
