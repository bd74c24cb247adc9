/*
 * at wraps a position string in an AdItem with an IMA source and converts it with
 * positionToSeconds against an optional content duration in seconds. The tests cover pre and post
 * rolls, percentages, clock times, plain seconds, mixed case, and null for positions that need a
 * missing duration or cannot be parsed.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Where in the content an ad break of the schedule falls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdPositionTest {
    private fun at(position: String, contentDuration: Double?) =
        AdItem(position, AdSource(AdSourceType.Ima, "https://ads.example/tag")).positionToSeconds(contentDuration)

    @Test
    fun positionsResolveToSecondsOfTheContent() {
        assertEquals(0.0, at("pre", 120.0)!!, 0.0)
        assertEquals(120.0, at("post", 120.0)!!, 0.0)
        // 25% of 120 s is 30 s.
        assertEquals(30.0, at("25%", 120.0)!!, 1e-9)
        // Percentages beyond the end are capped at the end.
        assertEquals(120.0, at("150%", 120.0)!!, 1e-9)
        // A clock time needs no duration: 1 h + 2 min + 3.5 s = 3600 + 120 + 3.5 = 3723.5 s.
        assertEquals(3723.5, at("1:02:03.5", null)!!, 1e-9)
        // A plain number is taken as seconds as it stands.
        assertEquals(90.0, at("90", null)!!, 0.0)
    }

    @Test
    fun preAndPostRollsInUpperOrMixedCaseResolveLikeLowerCase() {
        assertEquals(0.0, at("PRE", 120.0)!!, 0.0)
        assertEquals(120.0, at("Post", 120.0)!!, 0.0)
    }

    @Test
    fun positionsThatNeedAnUnknownDurationOrAreMalformedHaveNoTime() {
        // A post roll and a percentage both depend on the duration, so without it there is no
        // time.
        assertNull(at("post", null))
        assertNull(at("50%", null))
        assertNull(at("soon", 120.0))
    }
}
