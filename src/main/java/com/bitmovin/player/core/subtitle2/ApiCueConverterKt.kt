/*
 * Builds a media-library cue from a player API cue, copying placement and size fields directly and
 * adding the optional parts only when present.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.Cue
import com.google.android.exoplayer2.text.Cue as ExoCue

internal fun Cue.toExoCue(): ExoCue {
    return ExoCue.Builder()
        .setTextAlignment(textAlignment)
        .setPosition(fractionalPosition)
        .setPositionAnchor(this.positionAnchor.value)
        .setLine(line, lineType.value)
        .setLineAnchor(lineAnchor.value)
        .setSize(size)
        .setBitmapHeight(bitmapHeight)
        .apply {
            image?.let { setBitmap(it) }
            text?.let { setText(it) }
            // Window colour is copied only when flagged as set, so the builder otherwise keeps its
            // own default.
            if (isWindowColorSet) {
                setWindowColor(windowColor)
            }
        }.build()
}
