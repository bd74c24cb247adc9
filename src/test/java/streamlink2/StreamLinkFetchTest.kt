package streamlink2

import android.app.Application
import app.player.source.StreamLinkSourceConfig
import app.request.StreamLinkFetcher
import app.streamlink.StreamLinkParams
import backend.BackendServer
import com.bitmovin.player.api.source.SourceType
import com.squareup.moshi.Moshi
import app.player.PlayerEnvironment
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import playback.AvType

/**
 * Video playback's stream link (J10): the stream token of a content item fetches its stream link from
 * the backend stand-in through the player library's repository, and the link becomes the player's
 * source. The token is fetched over plain HTTP, as network/ApiClient doesn't compile yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamLinkFetchTest {

    private fun params() = StreamLinkParams(StreamLinkModule.streamLinkRepository, ConfigStore())

    @Test
    fun aTokenFetchesTheStreamLinkThatBecomesThePlayersSource() = runBlocking {
        val response = StreamLinkFetcher.fetchStreamLink(params(), token("EP_ISLAND_1"))!!
        val source = StreamLinkSourceConfig(response)

        assertEquals("EP_ISLAND_1", source.uniqueId)
        assertEquals(baseUrl + "streams/EP_ISLAND_1/dash", source.streamUrl)
        assertEquals(SourceType.Dash, source.sourceType)
        assertEquals(AvType.VIDEO, source.avType)
        assertEquals(false, source.isLiveStream)
        assertTrue(source.metadata["StreamLink JSON"].toString().contains("\"prid\":\"EP_ISLAND_1\""))
    }

    @Test
    fun aRefusedTokenFailsWithTheServersMessage() = runBlocking {
        // A 401 with a message body, not a status body, falls back to the HTTP code and keeps the
        // message.
        val refused = failure { StreamLinkFetcher.fetchStreamLink(params(), "not-a-token") }
        assertTrue(refused is NPOPlayerException.StreamLinkException.GeneralException)
        assertEquals("Invalid stream token", refused.message)
    }

    private suspend fun failure(block: suspend () -> Unit): Throwable {
        try {
            block()
        } catch (e: Throwable) {
            return e
        }
        throw AssertionError("no failure")
    }

    private fun token(mid: String): String {
        val request = Request.Builder().url(baseUrl + "api/v1/tokens/" + mid).build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return Moshi.Builder().build().adapter(Map::class.java).fromJson(body)!!["jwt"] as String
    }

    companion object {
        private val backend = BackendServer()
        private lateinit var baseUrl: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            baseUrl = backend.start(0)
            System.setProperty("nl.renrivik.api.baseUrl", baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty("nl.renrivik.api.baseUrl")
        }
    }

    @org.junit.Before
    fun initializeLibrary() {
        ApiModule.initializeDI(RuntimeEnvironment.getApplication(), null)
        StreamLinkModule.initializeDI(PlayerEnvironment.TEST)
    }
}
