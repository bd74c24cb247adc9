/*
 * Maps a subtitle Cue onto WebVTT VttProperties. Fractional cue dimensions are multiplied by 100
 * to give percentages. Dimensions equal to the unset marker become Auto, or full width for size.
 * Private helpers translate the anchor, vertical and Android text alignment values, and any null
 * or unmatched value goes to a default.
 */
package com.bitmovin.player.core.serializers

import android.text.Layout
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.media.subtitle.vtt.VttAlign
import com.bitmovin.player.media.subtitle.vtt.VttLine
import com.bitmovin.player.media.subtitle.vtt.VttLineAlign
import com.bitmovin.player.media.subtitle.vtt.VttPosition
import com.bitmovin.player.media.subtitle.vtt.VttPositionAlign
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import com.bitmovin.player.media.subtitle.vtt.VttVertical

// Marker value of a cue dimension that is not set
private const val DIMENSION_UNSET = -Float.MAX_VALUE

@Suppress("MagicNumber")
fun Cue.toVttProperties(): VttProperties {
    // An unset line becomes Auto and a LineTypeNumber line keeps its number. Any other line type,
    // including null, is scaled, so a fraction of 0.9 becomes 90.
    val lineMapping = if (line == DIMENSION_UNSET)
        VttLine.Auto else if (lineType == Cue.LineType.LineTypeNumber)
        VttLine.LineValue(line)
    else VttLine.LineValue(line * 100)

    return VttProperties(
        vertical = verticalType.toWebVttVertical(),
        line = lineMapping,
        lineAlign = if (lineType == Cue.LineType.LineTypeFraction) {
            lineAnchor.toWebVttLineAlign()
        } else {
            VttLineAlign.Start
        },
        isLineFraction = lineType == Cue.LineType.LineTypeFraction,
        size = if (size != DIMENSION_UNSET) size * 100 else 100f,
        align = textAlignment.toWebVttTextAlign(),
        position = if (fractionalPosition != DIMENSION_UNSET) {
            // A fractional position of 0.25 becomes 25.
            VttPosition.PositionValue(fractionalPosition * 100)
        } else {
            VttPosition.Auto
        },
        positionAlign = positionAnchor.toWebVttPositionAlign()

    )
}

private fun Cue.AnchorType?.toWebVttLineAlign(): VttLineAlign =
    when (this) {
        Cue.AnchorType.AnchorTypeMiddle -> VttLineAlign.Center
        Cue.AnchorType.AnchorTypeEnd -> VttLineAlign.End
        else -> VttLineAlign.Start
    }

private fun Cue.VerticalType?.toWebVttVertical(): VttVertical =
    when (this) {
        Cue.VerticalType.VerticalTypeLeftToRight -> VttVertical.LeftToRight
        Cue.VerticalType.VerticalTypeRightToLeft -> VttVertical.RightToLeft
        else -> VttVertical.Unset
    }

private fun Layout.Alignment?.toWebVttTextAlign(): VttAlign =
    when (this) {
        // ALIGN_CENTER and a null alignment both fall through to Center.
        Layout.Alignment.ALIGN_NORMAL -> VttAlign.Start
        Layout.Alignment.ALIGN_OPPOSITE -> VttAlign.End
        else -> VttAlign.Center
    }

private fun Cue.AnchorType?.toWebVttPositionAlign(): VttPositionAlign =
    when (this) {
        Cue.AnchorType.AnchorTypeMiddle -> VttPositionAlign.Center
        Cue.AnchorType.AnchorTypeEnd -> VttPositionAlign.LineRight
        Cue.AnchorType.AnchorTypeStart -> VttPositionAlign.LineLeft
        else -> VttPositionAlign.Auto
    }
