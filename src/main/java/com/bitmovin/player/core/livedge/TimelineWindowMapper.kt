/*
 * Turns a timeline window into live or VOD window information, filling unset times with fallbacks.
 * An unset duration counts as 0. The local session start is the window's current wall-clock time
 * minus its duration. For live windows, a suggested live edge comes from HLS hold-back values when
 * they are present.
 */
package com.bitmovin.player.core.livedge

import com.google.android.exoplayer2.source.hls.HlsManifest
import com.bitmovin.player.core.media2.TimeUnits
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

internal fun mapWindow(window: Timeline.Window): WindowInformation {
    return createWindowInfo(window)
}

private fun computeWindowPosition(window: Timeline.Window): Long {
    // The live edge sits the HLS hold-back offset before the end, otherwise at the default
    // position, otherwise at the end. For example, duration 60000 and hold-back 9000 give 51000,
    // and an offset above the duration is clamped to 0.
    val duration = window.durationMs.takeIf { it != C.TIME_UNSET } ?: 0
    val defaultPosition = (window.manifest as? HlsManifest)
        ?.mediaPlaylist
        ?.computeLiveEdgeOffset()
        ?.let { duration - it }
        ?: (window.defaultPositionMs.takeIf { it != C.TIME_UNSET } ?: duration)

    return defaultPosition.coerceIn(0L, duration)
}

private fun createWindowInfo(window: Timeline.Window): WindowInformation {
    val duration = window.durationMs.takeIf { it != C.TIME_UNSET } ?: 0
    // Example: a wall clock of 1000000 and a duration of 60000 give a local session start of
    // 940000.
    val localSessionStartTime = window.currentUnixTimeMs - duration

    return if (window.isLive) {
        LiveWindowInformation(
            windowStartTime = window.computeWindowStartTime(localSessionStartTime),
            sessionStartTime = window.computeWindowStartTime(localSessionStartTime),
            localSessionStartTime = localSessionStartTime,
            startTimesAreSynthesized = window.windowStartTimeMs == C.TIME_UNSET,
            duration = duration,
            elapsedRealTimeEpochOffset = window.elapsedRealtimeEpochOffsetMs.takeIf { it != C.TIME_UNSET },
            suggestedLiveEdgeInWindow = computeWindowPosition(window),
            startPositionInWindow = window.defaultPositionMs.takeIf { it != C.TIME_UNSET } ?: duration,
        )
    } else {
        VodWindowInformation(
            windowStartTime = window.computeWindowStartTime(localSessionStartTime),
            sessionStartTime = window.computeWindowStartTime(localSessionStartTime),
            localSessionStartTime = localSessionStartTime,
            startTimesAreSynthesized = window.windowStartTimeMs == C.TIME_UNSET,
            duration = duration,
            elapsedRealTimeEpochOffset = window.elapsedRealtimeEpochOffsetMs.takeIf { it != C.TIME_UNSET },
        )
    }
}

/**
 * Without a real window start, the start is synthesized as the first-period offset plus the given
 * session start.
 */
private fun Timeline.Window.computeWindowStartTime(sessionStartTime: Long): Long =
    windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: positionInFirstPeriodMs + sessionStartTime

private fun HlsMediaPlaylist.computeLiveEdgeOffset(): Long? {
    if (startOffsetUs == C.TIME_UNSET) return null
    // Prefers part hold-back when both it and the part target duration are set, then hold-back,
    // then three target durations, and converts the result from microseconds to milliseconds.
    return (
        serverControl.partHoldBackUs.takeIf { serverControl.partHoldBackUs != C.TIME_UNSET && partTargetDurationUs != C.TIME_UNSET }
            ?: serverControl.holdBackUs.takeIf { serverControl.holdBackUs != C.TIME_UNSET } ?: 3 * targetDurationUs
        ).let { it / 1000L }
}
