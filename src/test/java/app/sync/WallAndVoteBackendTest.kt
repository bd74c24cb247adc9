package app.sync

import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nl.renrivik.network.request.poll.VoteRequest
import nl.renrivik.network.response.PaginatedResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * The home wall (J2) and a poll vote (J12) against the backend stand-in, with the setting pointed at
 * it. network/ApiClient and the wall and poll item models don't compile yet, so the pages are read
 * with the app's PaginatedResponse adapter and the vote is written with its VoteRequest adapter,
 * over plain HTTP.
 */
class WallAndVoteBackendTest {

    private val backend = BackendServer()
    private val http = OkHttpClient()
    private val moshi = Moshi.Builder().build()
    private val pageAdapter = moshi.adapter<PaginatedResponse<Map<String, Any?>>>(
        Types.newParameterizedType(
            PaginatedResponse::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        )
    )

    @Before
    fun startBackend() {
        System.setProperty(BASE_URL, backend.start(0))
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty(BASE_URL)
    }

    @Test
    fun theWallPagesAndAPostedVoteCountsIntoThePoll() {
        val first = pageAdapter.fromJson(get("api/v1/walls?page=1"))!!
        assertEquals(2, first.totalPages)
        assertEquals("EP_ISLAND_2", (first.items.first()["episode"] as Map<*, *>)["mid"])
        val second = pageAdapter.fromJson(get(first.links.next!!))!!
        assertEquals(listOf("wall-4", "wall-5"), second.items.map { it["id"] })
        assertNull(second.links.next)

        val poll = pageAdapter.fromJson(get("api/v1/polls?page=1"))!!.items.first()
        val option = (poll["options"] as List<*>)[1] as Map<*, *>
        val vote = moshi.adapter(VoteRequest::class.java).toJson(VoteRequest((option["id"] as Double).toInt()))
        val request = Request.Builder().url(url("api/v1/polls/${poll["id"]}/votes"))
            .post(vote.toRequestBody("application/json".toMediaType())).build()
        assertEquals(204, http.newCall(request).execute().use { it.code })

        val counted = pageAdapter.fromJson(get("api/v1/polls?page=1"))!!.items.first()
        assertEquals(poll["votes"] as Double + 1, counted["votes"])
        assertEquals(option["votes"] as Double + 1, ((counted["options"] as List<*>)[1] as Map<*, *>)["votes"])
    }

    private fun url(path: String) = if (path.startsWith("http")) path else System.getProperty(BASE_URL) + path

    private fun get(path: String): String =
        http.newCall(Request.Builder().url(url(path)).build()).execute().use { it.body!!.string() }

    private companion object {
        const val BASE_URL = "nl.renrivik.api.baseUrl"
    }
}
