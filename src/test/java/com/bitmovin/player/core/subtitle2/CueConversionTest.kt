/*
 * Converts ExoPlayer cues to the player's API cues through toApiCue, whose argument becomes the
 * cue's start time. It checks the HTML text, the default and the given placement, image cues, and
 * the VTT properties derived from an API cue for the web UI.
 */
package com.bitmovin.player.core.subtitle2

import android.graphics.Bitmap
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.core.serializers.toVttProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.android.exoplayer2.text.Cue as ExoCue

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CueConversionTest {
    @Test
    fun aCueWithoutPlacementSitsCentredNearTheBottomWithItsTextEscaped() {
        // Traced: "&" becomes &amp;, each double quote becomes &quot;, and of the two spaces the
        // first stays a space while the second becomes &nbsp;. "<" becomes &lt; and the line break
        // becomes <br>.
        val cue = ExoCue.Builder().setText("Tom & \"Jerry\"  <3\nend").build().toApiCue(12.5)

        assertEquals(12.5, cue.start, 0.0)
        assertEquals("Tom &amp; &quot;Jerry&quot; &nbsp;&lt;3<br>end", cue.html)
        // With no line or position set, the cue sits at 85% of the height as a fraction, with its
        // end on that line, and is centred at half the width.
        assertEquals(0.85f, cue.line)
        assertEquals(Cue.LineType.LineTypeFraction, cue.lineType)
        assertEquals(Cue.AnchorType.AnchorTypeEnd, cue.lineAnchor)
        assertEquals(0.5f, cue.fractionalPosition)
        assertEquals(Cue.AnchorType.AnchorTypeMiddle, cue.positionAnchor)
    }

    @Test
    fun placedCuesKeepTheirPlaceAndImagesWithoutASizeSpanTheWidth() {
        // Each placement value given to the builder passes through unchanged, with its ExoPlayer
        // constant mapped to the matching API enum.
        val placed = ExoCue.Builder().setText("top")
            .setLine(2f, ExoCue.LINE_TYPE_NUMBER).setLineAnchor(ExoCue.ANCHOR_TYPE_START)
            .setPosition(0.1f).setPositionAnchor(ExoCue.ANCHOR_TYPE_START)
            .setVerticalType(ExoCue.VERTICAL_TYPE_RL)
            .build().toApiCue(0.0)
        assertEquals(2f, placed.line)
        assertEquals(Cue.LineType.LineTypeNumber, placed.lineType)
        assertEquals(Cue.AnchorType.AnchorTypeStart, placed.lineAnchor)
        assertEquals(0.1f, placed.fractionalPosition)
        assertEquals(Cue.VerticalType.VerticalTypeRightToLeft, placed.verticalType)

        // A 4 by 2 bitmap with a line and a position but no size: the size becomes 1, the full
        // width, and a cue with a bitmap has neither text nor HTML.
        val image = ExoCue.Builder().setBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888))
            .setLine(0.1f, ExoCue.LINE_TYPE_FRACTION).setPosition(0.2f).build().toApiCue(0.0)
        assertEquals(1f, image.size)
        assertNull(image.text)
        assertNull(image.html)
    }

    @Test
    fun onlyFractionalLinesAreMarkedAsFractionsForTheWebUi() {
        // toVttProperties marks the line as a fraction only for LINE_TYPE_FRACTION; a numbered
        // line gives false.
        val fraction = ExoCue.Builder().setText("a").setLine(0.1f, ExoCue.LINE_TYPE_FRACTION).build().toApiCue(0.0)
        val number = ExoCue.Builder().setText("b").setLine(2f, ExoCue.LINE_TYPE_NUMBER).build().toApiCue(0.0)

        assertTrue(fraction.toVttProperties().isLineFraction)
        assertFalse(number.toVttProperties().isLineFraction)
    }
}
