package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.media2.TimeUnits

/**
 * Window start offset from session start; e.g. window 5000 and session 2000 give 3000.
 */
internal val WindowInformation.relativeWindowStartTime: Long
    get() = windowStartTime - sessionStartTime

internal val WindowInformation.isLive get() = this is LiveWindowInformation

internal val WindowInformation.isVod get() = this is VodWindowInformation

/**
 * Adds the window start to a window position; e.g. start 5000 plus 1200 gives 6200.
 */
internal fun WindowInformation.toAbsoluteWindowTime(positionInWindow: Long) =
    windowStartTime + positionInWindow

/**
 * Window position relative to session start; e.g. window 5000, session 2000, position 1200 gives
 * 4200.
 */
internal fun WindowInformation.toRelativeWindowTime(positionInWindow: Long) =
    relativeWindowStartTime + positionInWindow

internal fun WindowInformation.toRelativePosition(positionInWindow: Long) =
    toRelativeWindowTime(positionInWindow)

/**
 * Converts the time in playing position back into `[sessionStartTime, sessionEndTime]` window.
 */
private fun WindowInformation.toSessionTimestamp(playingPosition: Double) =
    TimeUnits.millisToSecondsDouble(sessionStartTime) + playingPosition

/**
 * Converts the time in `[windowStartTime, windowEndTime]` window into playing position.
 *
 * By default, the playing position is the absolute window time `windowStartTime + positionInWindow`,
 * while for HLS sources it is relative to the session start.
 */
internal fun WindowInformation.toPlaybackPosition(positionInWindow: Long, sourceType: SourceType) =
    when (sourceType) {
        // HLS positions count from session start; other types use the absolute window time.
        SourceType.Hls -> toRelativeWindowTime(positionInWindow)
        else -> toAbsoluteWindowTime(positionInWindow)
    }

/**
 * Converts the playing position into a timestamp. HLS playing positions are returned unchanged.
 */
internal fun WindowInformation.toPlaybackTimestamp(
    playingPosition: Double,
    sourceType: SourceType,
) = when (sourceType) {
    // See [toPlaybackPosition]
    SourceType.Hls -> playingPosition
    else -> toSessionTimestamp(playingPosition)
}

// region WindowInformation manipulation helpers
/**
 * If start times of the given window information are synthesized, rebase the window start time
 * to the given sessionStartTime.
 */
internal fun WindowInformation.withSessionTimes(
    sessionStartTime: Long,
    localSessionStartTime: Long,
): WindowInformation {
    // Synthesized start times are moved by the distance between the new and the current local
    // session start; e.g. window 10000, new session 3000, local 1000 gives 12000.
    val newWindowStartTime = if (areStartTimesSynthesized) {
        windowStartTime + sessionStartTime - this.localSessionStartTime
    } else {
        // Real start times stay as they are; only the session times are replaced.
        windowStartTime
    }
    // The new localSessionStartTime is taken from the argument, not the one used for the shift.
    return copyWindowInformation(
        windowStartTime = newWindowStartTime,
        sessionStartTime = sessionStartTime,
        localSessionStartTime = localSessionStartTime,
    )
}

/**
 * Returns a copy of [WindowInformation] with property values of the current element or the exact values passed in.
 *
 * **Note** that the copy keeps the concrete type of the current element.
 */
internal fun WindowInformation.copyWindowInformation(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
): WindowInformation {
    // The when is exhaustive because the class is sealed, so each copy keeps its Live or Vod type
    // and Live fields carry over.
    return when (this) {
        is LiveWindowInformation ->
            copyLiveWindowInformation(
                windowStartTime = windowStartTime,
                sessionStartTime = sessionStartTime,
                localSessionStartTime = localSessionStartTime,
                startTimesAreSynthesized = startTimesAreSynthesized,
                duration = duration,
                elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
                suggestedLiveEdgeInWindow = suggestedLiveEdgeInWindow,
                startPositionInWindow = startPositionInWindow,
            )
        is VodWindowInformation ->
            copyVodWindowInformation(
                windowStartTime = windowStartTime,
                sessionStartTime = sessionStartTime,
                localSessionStartTime = localSessionStartTime,
                startTimesAreSynthesized = startTimesAreSynthesized,
                duration = duration,
                elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
            )
    }
}

/**
 * Every field must be passed; copyWindowInformation supplies the defaults.
 */
internal fun LiveWindowInformation.copyLiveWindowInformation(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
    suggestedLiveEdgeInWindow: Long,
    startPositionInWindow: Long,
) = LiveWindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    startTimesAreSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
    suggestedLiveEdgeInWindow = suggestedLiveEdgeInWindow,
    startPositionInWindow = startPositionInWindow,
)

/**
 * Like the live copy but without the live-only fields.
 */
internal fun VodWindowInformation.copyVodWindowInformation(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
) = VodWindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    startTimesAreSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
)

// endregion

@JvmName("checkIsLive")
internal fun WindowInformation.isLive() = isLive

@JvmName("checkIsVod")
internal fun WindowInformation.isVod() = isVod

@JvmName("relativeWindowStartTimeOf")
internal fun WindowInformation.getRelativeWindowStartTime() = relativeWindowStartTime
