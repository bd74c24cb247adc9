/*
 * Converts a live timestamp in seconds into a time within the source's current window. It
 * subtracts the window's start, which is the relative window start time for HLS and the absolute
 * window start time for any other source type.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.media2.millisToSecondsDouble

/**
 * Utils to deal with the "public live time" i.e., usually the time exposed in the outside world.
 */
internal object LiveTimeUtils {
    internal fun computeLiveTime(
        window: WindowInformation,
        liveTimeStamp: Double,
        sourceType: SourceType,
    ): Double {
        val timelineOffset = if (sourceType == SourceType.Hls) {
            window.getRelativeWindowStartTime()
                .millisToSecondsDouble()
        } else {
            window.windowStartTime
                .millisToSecondsDouble()
        }

        // Example: a timestamp of 1000.0 with a window start of 990000 ms gives 10.0.
        return liveTimeStamp - timelineOffset
    }

    internal fun getLiveTime(
        window: WindowInformation,
        liveTimeStamp: Double,
        sourceType: SourceType,
    ): Double = computeLiveTime(window, liveTimeStamp, sourceType)
}
