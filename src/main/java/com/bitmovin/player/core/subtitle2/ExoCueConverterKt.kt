/*
 * Turns a media-library cue into a player API cue with the given start time and an end time of
 * 0.0. Text is kept both as plain text and as escaped HTML. An unset line or position is replaced
 * with a fixed default placement, and a bitmap cue without a size gets full width.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.Cue.AnchorType
import com.bitmovin.player.api.media.subtitle.Cue.LineType
import com.bitmovin.player.api.media.subtitle.Cue.VerticalType
import com.google.android.exoplayer2.text.Cue as ExoCue

fun ExoCue.toApiCue(start: Double): Cue = convertCue(this, start)

private fun convertCue(
    cue: ExoCue,
    startTime: Double
): Cue {
    val text = cue.text?.toString()
    // html is null whenever the cue has no text.
    val html = text?.let { escapeHtml(text) }

    var line = cue.line
    var lineType = LineType.fromValue(cue.lineType)
    var lineAnchor = AnchorType.fromValue(cue.lineAnchor)
    var position = cue.position
    var positionAnchor = AnchorType.fromValue(cue.positionAnchor)

    // An unset line or position falls back to the default cue placement.
    if (cue.line == ExoCue.DIMEN_UNSET) {
        lineAnchor = CueController.DEFAULT_CUE_LINE_ANCHOR
        lineType = LineType.LineTypeFraction
        // The default is a fraction line at 0.85, so lineType is forced to fraction and the cue's
        // own lineType is ignored.
        line = 0.85f
    }
    if (cue.position == ExoCue.DIMEN_UNSET) {
        positionAnchor = CueController.DEFAULT_CUE_POSITION_ANCHOR
        // 0.5 is half the viewport width, and the anchor comes from the controller default.
        position = 0.5f
    }

    // Bitmap cues with no size default to full width (1f), while text cues keep DIMEN_UNSET
    // unchanged.
    val size = if (cue.hasBitmap() && cue.size == ExoCue.DIMEN_UNSET) 1f else cue.size
    val verticalType = VerticalType.fromValue(cue.verticalType)

    val imageBitmap = cue.bitmap

    // The end time passed here is always 0.0, and only the start time varies.
    return Cue(
        startTime,
        0.0,
        text,
        html,
        imageBitmap,
        cue.textAlignment,
        line,
        lineType,
        lineAnchor,
        position,
        positionAnchor,
        size,
        cue.bitmapHeight,
        cue.windowColorSet,
        cue.windowColor,
        verticalType
    )
}

private fun ExoCue.hasBitmap(): Boolean = bitmap != null

/**
 * Spaces alternate between a plain space and &nbsp;, so a run like "a    b" stays visible in HTML:
 * "a &nbsp; &nbsp;b".
 */
private fun escapeHtml(string: String): String {
    val sb = StringBuilder()
    var lastWasWhitespace = false
    for (c in string.toCharArray()) {
        if (c == ' ') {
            if (lastWasWhitespace) {
                sb.append("&nbsp;")
                // Resetting after &nbsp; makes the next space plain again, giving the alternating
                // pattern.
                lastWasWhitespace = false
                continue
            } else {
                lastWasWhitespace = true
            }
        } else {
            lastWasWhitespace = false
        }

        // Characters with HTML meaning are escaped so the cue text is not read as markup.
        if (c == '<') {
            sb.append("&lt;")
        } else if (c == '>') {
            sb.append("&gt;")
        } else if (c == '&') {
            sb.append("&amp;")
        } else if (c == '"') {
            sb.append("&quot;")
        } else if (c == '\n') {
            sb.append("<br>")
        } else if (c == '\t') {
            // A tab becomes three non-breaking spaces separated by plain spaces, and the previous
            // whitespace state is reset before it.
            sb.append("&nbsp; &nbsp; &nbsp;")
        } else if (c.code < 128) {
            sb.append(c)
        } else {
            // Non-ASCII characters become decimal numeric references, for example 'é' (code 233)
            // becomes "&#233;".
            sb.append("&#").append(c.code).append(";")
        }
    }
    return sb.toString()
}
