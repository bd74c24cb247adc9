/*
 * Contract for turning an ExoPlayer caption Format into a display label string.
 */
package com.bitmovin.player.core.tracks

import com.google.android.exoplayer2.Format

internal interface CaptionLabeler {
    fun getLabel(format: Format): String
}
