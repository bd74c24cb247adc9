/*
 * Turns a position within the currently playing window, given in milliseconds, into a playback
 * time in seconds. VOD windows use toRelativePosition, while any other window uses
 * toPlaybackPosition, which also takes the source type.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.media2.millisToSecondsDouble

/**
 * Utils to deal with the "currently playing window" time, often returned by ExoPlayer,
 * e.g., with [Player.getCurrentPosition].
 */
internal object WindowTimeUtils {
    internal fun computeWindowTime(
        window: WindowInformation,
        positionInWindow: Long,
        sourceType: SourceType,
    ): Double {
        val windowTime = when {
            window.isVod() -> {
                val playbackPosition = window.toRelativePosition(positionInWindow)
                playbackPosition
            }

            else -> {
                val playbackPosition = window.toPlaybackPosition(positionInWindow, sourceType)
                playbackPosition
            }
        }

        // Both branches yield milliseconds, so a single millisToSecondsDouble conversion covers
        // them.
        return windowTime.millisToSecondsDouble()
    }

    internal fun getWindowTime(
        window: WindowInformation,
        positionInWindow: Long,
        sourceType: SourceType,
    ): Double = computeWindowTime(window, positionInWindow, sourceType)
}
