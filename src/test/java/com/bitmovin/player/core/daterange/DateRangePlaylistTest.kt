/*
 * parser joins a date range tag parser built on HlsAttributeParser with a duration resolver.
 * parsePlaylist takes a media playlist parsed by HlsPlaylistParser and returns either Success with
 * the ranges or Failure. playlist builds a minimal one-segment playlist text with a fixed program
 * date time, unless that is turned off, and places the given tags before the segment. The tests
 * check that a duration comes from DURATION, from END-DATE, or from the next range of the same
 * class. They also check that a missing program date time or one invalid range fails the whole
 * playlist.
 */
package com.bitmovin.player.core.daterange

import android.net.Uri
import com.bitmovin.player.core.media2.HlsAttributeParser
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateRangePlaylistTest {
    private val parser = DefaultDateRangeMetadataParser(
        DefaultDateRangeTagParser(HlsAttributeParser()),
        DefaultDateRangeDurationResolver(),
    )

    /**
     * With programDateTime false, the line that gives the playlist its clock is left out.
     */
    private fun playlist(vararg tags: String, programDateTime: Boolean = true): HlsMediaPlaylist {
        val text = (
            listOf("#EXTM3U", "#EXT-X-VERSION:6", "#EXT-X-TARGETDURATION:10") +
                (if (programDateTime) listOf("#EXT-X-PROGRAM-DATE-TIME:2026-01-01T10:00:00.000Z") else emptyList()) +
                tags +
                listOf("#EXTINF:10.0,", "segment0.ts", "#EXT-X-ENDLIST")
            ).joinToString("\n")
        // The URI only serves as the base for relative segment names; nothing is fetched.
        return HlsPlaylistParser().parse(Uri.parse("https://cdn.example/live/media.m3u8"), text.byteInputStream())
            as HlsMediaPlaylist
    }

    @Test
    fun rangesGetTheirDurationFromTheirEndOrTheNextRangeOfTheirClass() {
        val result = parser.parsePlaylist(
            playlist(
                "#EXT-X-DATERANGE:ID=\"ad-1\",CLASS=\"ad\",START-DATE=\"2026-01-01T10:00:00Z\",END-ON-NEXT=YES,X-AD-ID=\"42\"",
                "#EXT-X-DATERANGE:ID=\"chapter\",START-DATE=\"2026-01-01T10:00:10Z\",END-DATE=\"2026-01-01T10:01:10Z\"",
                "#EXT-X-DATERANGE:ID=\"ad-2\",CLASS=\"ad\",START-DATE=\"2026-01-01T10:00:30Z\",DURATION=15.5",
            ),
        ) as DateRangePlaylistParseResult.Success

        val byId = result.result.associateBy { it.id }
        // ad-1 ends on next, and the next range with class ad is ad-2 at 10:00:30, so 10:00:30 -
        // 10:00:00 = 30 s; chapter has no class and does not end it.
        assertEquals(30.0, byId.getValue("ad-1").duration!!, 1e-6)
        // Only the X- attribute ends up in clientAttributes.
        assertEquals(mapOf("X-AD-ID" to "42"), byId.getValue("ad-1").clientAttributes)
        // END-DATE minus START-DATE: 10:01:10 - 10:00:10 = 60 s.
        assertEquals(60.0, byId.getValue("chapter").duration!!, 1e-6)
        // An explicit DURATION is kept as given, even with a decimal part.
        assertEquals(15.5, byId.getValue("ad-2").duration!!, 1e-6)
        // The start dates are in seconds here, since ad-1's start plus its 30 s duration must
        // equal ad-2's start.
        assertEquals(
            byId.getValue("ad-1").startDate + 30.0,
            byId.getValue("ad-2").startDate,
            1e-6,
        )
    }

    @Test
    fun aPlaylistFailsWithoutProgramDateTimeOrWithOneInvalidRange() {
        val withoutClock = parser.parsePlaylist(
            playlist("#EXT-X-DATERANGE:ID=\"a\",START-DATE=\"2026-01-01T10:00:00Z\"", programDateTime = false),
        )
        // b asks to end on the next range but has no CLASS, and this one bad range fails the
        // playlist although a is valid.
        val endOnNextWithoutClass = parser.parsePlaylist(
            playlist(
                "#EXT-X-DATERANGE:ID=\"a\",START-DATE=\"2026-01-01T10:00:00Z\",DURATION=5",
                "#EXT-X-DATERANGE:ID=\"b\",START-DATE=\"2026-01-01T10:00:05Z\",END-ON-NEXT=YES",
            ),
        )
        // END-DATE lies five seconds before START-DATE.
        val endBeforeStart = parser.parsePlaylist(
            playlist("#EXT-X-DATERANGE:ID=\"a\",START-DATE=\"2026-01-01T10:00:05Z\",END-DATE=\"2026-01-01T10:00:00Z\""),
        )

        assertTrue(withoutClock is DateRangePlaylistParseResult.Failure)
        assertTrue(endOnNextWithoutClass is DateRangePlaylistParseResult.Failure)
        assertTrue(endBeforeStart is DateRangePlaylistParseResult.Failure)
        // Without date ranges a playlist needs no program date time.
        val plain = parser.parsePlaylist(playlist(programDateTime = false)) as DateRangePlaylistParseResult.Success
        // The result is an empty list, not a Failure.
        assertNull(plain.result.firstOrNull())
    }
}
