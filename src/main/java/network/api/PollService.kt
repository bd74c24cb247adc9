/*
 * Retrofit endpoints that page through polls and post a vote for one poll.
 */
package network.api

import nl.renrivik.network.request.poll.VoteRequest
import nl.renrivik.network.response.PaginatedResponse
import nl.renrivik.network.response.poll.PollResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PollService {

    @GET("api/v1/polls")
    suspend fun fetchPolls(
        @Query("page") page: Int
    ): PaginatedResponse<PollResponse>

    /**
     * Returns Response<Unit>, so callers see the status code with no body to parse; Retrofit
     * rejects a null contentMid with IllegalArgumentException before sending.
     */
    @POST("api/v1/polls/{mid}/votes")
    suspend fun postPollVote(
        @Path("mid") contentMid: String?,
        @Body body: VoteRequest
    ): Response<Unit>
}
