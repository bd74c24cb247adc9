/*
 * Plain JUnit tests of StreamLinkRepository.fetchStreamLink, using its real mappers and error
 * adapters and an inline StreamLinkApi that returns one canned Retrofit response. fetch builds the
 * repository around that reply and runs the call under runBlocking. error makes a failing reply,
 * and dto makes a successful one parsed with the app's Moshi. The tests cast the Result to Failure
 * or Success and check the error type and message or the mapped fields.
 */
package streamlink2

import api.StreamLinkApi
import app.result.Failure
import app.result.Result
import app.result.Success
import error.ResponseMapper
import kotlinx.coroutines.runBlocking
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import nl.telmelia.player.library.domain.exception.NPOPlayerException.StreamLinkException
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import streamlink.StreamLinkAssetsMapper
import streamlink.StreamLinkDTOMapper
import streamlink.StreamLinkErrorAdapters
import streamlink.StreamLinkMetaDataMapper
import streamlink.StreamLinkStreamMapper
import streamlink.SubtitleListMapper

/**
 * The rules of the stream link repository that video playback rests on: which error the service's
 * refusals become, and which missing parts of a stream link fail it.
 */
class StreamLinkRepositoryRulesTest {

    /**
     * The app's Moshi parses the test's JSON and is also passed to the mapper and error adapters,
     * so replies are read as the app reads them.
     */
    private val moshi = ApiModule.provideMoshi()

    private fun fetch(reply: Response<StreamLinkDTO>): Result<StreamLinkResponse> {
        // The api ignores the token and the request and returns the same reply on every call.
        val api = object : StreamLinkApi {
            override suspend fun getStreamLink(token: String, request: StreamInfoRequest) = reply
        }
        val mapper = StreamLinkDTOMapper(
            StreamLinkStreamMapper(), StreamLinkMetaDataMapper(), StreamLinkAssetsMapper(SubtitleListMapper()), moshi,
        )
        return runBlocking {
            StreamLinkRepository(ResponseMapper(), api, mapper, StreamLinkErrorAdapters(moshi)).fetchStreamLink("token")
        }
    }

    /**
     * Retrofit's Response.error rejects codes below 400. The body is sent as JSON for the error
     * adapters.
     */
    private fun error(code: Int, body: String): Response<StreamLinkDTO> =
        Response.error(code, body.toResponseBody("application/json".toMediaType()))

    private fun dto(json: String): Response<StreamLinkDTO> =
        Response.success(moshi.adapter(StreamLinkDTO::class.java).fromJson(json)!!)

    @Test
    fun refusalsBecomeTheirStreamLinkErrors() {
        // A status body wins over the HTTP code: an HTTP 400 whose body says 451 is an IP restriction.
        val restricted = (fetch(error(400, """{"status":451,"body":"abroad"}""")) as Failure).error
        assertTrue(restricted is StreamLinkException.IPRestrictionException)
        // The message is taken from the body's "body" field.
        assertEquals("abroad", restricted.message)

        // Without a status body the HTTP code decides, with the body's message.
        val missing = (fetch(error(404, """{"message":"gone"}""")) as Failure).error
        assertTrue(missing is StreamLinkException.ContentNotFoundException)
        // Here the message comes from the "message" field instead.
        assertEquals("gone", missing.message)

        // A code that names no case is a general error.
        assertTrue((fetch(error(503, "{}")) as Failure).error is StreamLinkException.GeneralException)
    }

    @Test
    fun aMissingStreamFailsTheLinkButABrokenSubtitleOnlyDropsTheSubtitles() {
        // A JSON fragment, not a whole object, spliced into both replies below.
        val metadata = """"metadata":{"prid":"EP_1","title":"Een"}"""
        val noStream = fetch(dto("""{"stream":null,$metadata,"assets":null,"segment":null}"""))
        // The missing stream surfaces as a NullPointerException inside the Failure, not as a
        // StreamLinkException.
        assertTrue((noStream as Failure).error is NullPointerException)

        val link = fetch(
            dto(
                """{"stream":{"streamURL":"https://cdn.example/EP_1.m3u8","streamProfile":"hls","avType":"audio"},$metadata,
                "assets":{"subtitles":[{"location":"https://cdn.example/nl.vtt","iso":"nl"}],"preroll":"https://ads.example/tag"},"segment":null}""",
            ),
        ) as Success
        // The subtitle entry leaves an empty list rather than null or a failure, while the
        // pre-roll and the lowercase "audio" still map.
        assertEquals(emptyList<Any>(), link.value.assets!!.subtitles)
        assertEquals("https://ads.example/tag", link.value.assets!!.preRollAdUrl)
        assertEquals(playback.AvType.AUDIO, link.value.stream.avType)
    }
}
