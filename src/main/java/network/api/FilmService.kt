/*
 * Retrofit endpoints for the film list, fetched one page at a time, and for one film's detail by
 * id.
 */
package network.api

import nl.renrivik.network.response.PaginatedResponse
import nl.renrivik.network.response.films.FilmDetailResponse
import nl.renrivik.network.response.films.FilmResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilmService {

    /**
     * The page is sent as a query parameter, so page 2 requests api/v1/films?page=2.
     */
    @GET("api/v1/films")
    suspend fun fetchFilms(
        @Query("page") page: Int
    ): PaginatedResponse<FilmResponse>

    @GET("api/v1/films/{id}")
    suspend fun fetchFilmDetail(
        @Path("id") id: String
    ): FilmDetailResponse
}
