/*
 * Tests WebVttThumbnailTrackParser with a fake ManifestFetcher that returns a fixed
 * ThumbnailLoadResult and a fake ThumbnailParser given as a lambda. parse(track) fetches the
 * track's URL, hands the bytes and that URL to the thumbnail parser, and wraps the result in one
 * single-quality track. Every failure yields an empty list and a SourceEvent.Warning sent through
 * the deficiency service's handle, which the test collects in order.
 */
package com.bitmovin.player.core.thumbnail

import android.net.Uri
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.thumbnail2.Data
import com.bitmovin.player.core.thumbnail2.ManifestFetcher
import com.bitmovin.player.core.thumbnail2.ThumbnailLoadResult
import com.bitmovin.player.core.thumbnail2.ThumbnailTrack2
import com.google.android.exoplayer2.text.SubtitleDecoderException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebVttThumbnailTrackParserTest {
    private val reported = mutableListOf<Event>()
    private val deficiencyService = object : DeficiencyService2 {
        override fun handle(event: Event) {
            reported += event
        }

        // Warnings must come through handle; a report by error code fails the test at once.
        override fun report(code: ErrorCode, message: String, data: Any?) = error("not reported by code")
    }
    private val track = Data.Url("https://cdn.example/thumbs.vtt")

    /**
     * Builds a parser whose fetch always returns result and whose thumbnail parsing runs parse.
     * Assertions inside the lambda therefore run within the parser's own call.
     */
    private fun parser(result: ThumbnailLoadResult, parse: (ByteArray, String) -> List<Thumbnail>) =
        WebVttThumbnailTrackParser(
            object : ManifestFetcher {
                override suspend fun fetchManifest(uri: String) = result
            },
            object : ThumbnailParser {
                override fun parse(byteArray: ByteArray, uri: String) = parse(byteArray, uri)
            },
            deficiencyService,
        )

    @Test
    fun theLoadedFileBecomesOneTrackOfItsThumbnails() = runBlocking {
        val thumbnail = Thumbnail(0.0, 5.0, 0, 0, 160, 90, Uri.parse("https://cdn.example/a.jpg"), "a.jpg")
        // The thumbnail parser receives the fetched bytes and the track's own URL.
        val tracks = parser(ThumbnailLoadResult.Success("WEBVTT".toByteArray())) { bytes, uri ->
            assertEquals("WEBVTT", String(bytes))
            assertEquals(track.url, uri)
            listOf(thumbnail)
        }.parse(track)

        assertEquals(listOf(ThumbnailTrack2.SingleQualityThumbnailTrack(listOf(thumbnail))), tracks)
        // A successful parse reports nothing.
        assertTrue(reported.isEmpty())
    }

    @Test
    fun failuresGiveNoTrackAndAWarningThatTellsLoadingFromParsing() = runBlocking {
        val loadWarning = SourceEvent.Warning(SourceWarningCode.ThumbnailLoadingFailed, "Could not load thumbnail track")
        val bytes = ThumbnailLoadResult.Success(ByteArray(1))

        // A failed fetch passes on the warning it carries; the throwing lambda shows that parsing
        // is never reached.
        val notLoaded = parser(ThumbnailLoadResult.Failure(loadWarning)) { _, _ -> error("nothing to parse") }.parse(track)
        // An IOException caused by a SubtitleDecoderException counts as an unsupported format,
        // while a plain IOException, as on the next line, counts as a loading failure.
        val notParsed = parser(bytes) { _, _ -> throw IOException(SubtitleDecoderException("bad cue")) }.parse(track)
        val notRead = parser(bytes) { _, _ -> throw IOException("stream closed") }.parse(track)

        assertTrue(notLoaded.isEmpty() && notParsed.isEmpty() && notRead.isEmpty())
        assertEquals(
            listOf(
                SourceWarningCode.ThumbnailLoadingFailed,
                SourceWarningCode.UnsupportedCodecOrFormat,
                SourceWarningCode.ThumbnailLoadingFailed,
            ),
            reported.map { (it as SourceEvent.Warning).code },
        )
    }
}
