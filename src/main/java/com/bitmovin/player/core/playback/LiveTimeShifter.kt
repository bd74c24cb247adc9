/*
 * Turns a requested time shift on a live source into a playhead-mode action in the player store.
 * The requested offset is clamped against the live latency controller's maximum time shift. It is
 * then re-based onto the current window position and converted to a playback timestamp. Only after
 * that is a TimeShift action dispatched, carrying both the current time and the target.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.livedge.LiveWindowInformation
import com.bitmovin.player.core.livedge.toAbsoluteWindowTime
import com.bitmovin.player.core.livedge.toPlaybackTimestamp
import com.bitmovin.player.core.livedge.toRelativeWindowTime
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.TimeShiftOrigin
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore

internal class LiveTimeShifter(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val timeService: LiveLatencyController
) : TimeShifter {

    private val sourceId: String get() = store.playbackState.activeSourceId.value
    /**
     * Re-read from the store for the active source on every access. It is null when there is no
     * window information or when it is not a LiveWindowInformation, and then seekToTimeShift
     * returns without dispatching anything.
     */
    private val liveWindowInformation: LiveWindowInformation?
        get() = store.requireState(SourceStore::class, sourceId).windowInformation.value
            ?.let { windowInformation -> windowInformation as? LiveWindowInformation }

    override fun seekToTimeShift(timeShiftOffset: Double, trusted: Boolean) {
        val windowInformation = liveWindowInformation ?: return
        val clampedOffsetSeconds = clampTimeShiftOffset(windowInformation, timeShiftOffset)

        val currentPlaybackTimeSeconds: Double = store.playbackState.playbackTime.value
        // The trusted flag only selects the origin recorded on the action: Public when trusted,
        // Internal otherwise.
        val timeShiftOrigin = if (trusted) {
            TimeShiftOrigin.Public
        } else {
            TimeShiftOrigin.Internal
        }
        val timeShiftAction = PlaybackAction.TimeShift(
            from = currentPlaybackTimeSeconds,
            to = clampedOffsetSeconds,
            origin = timeShiftOrigin
        )
        // No seek happens here; the target is handed to the store as a playhead-mode change for
        // its reducers and processors to act on.
        store.dispatch(PlayerAction.SetPlayheadMode(timeShiftAction))
    }

    private fun clampTimeShiftOffset(
        windowInformation: LiveWindowInformation,
        timeShiftOffset: Double
    ): Double {
        var clampedOffsetSeconds = timeShiftOffset
        val currentPlaybackTimeSeconds: Double = store.playbackState.playbackTime.value

        // A positive offset is treated as an absolute time in seconds, while zero or negative
        // offsets are already relative and skip this step. For example, 1000 with a current
        // absolute window time of 1010 s becomes -10.
        if (clampedOffsetSeconds > 0) {
            val absoluteTimeUnixMs = TimeUnits.millisToSecondsDouble(
                windowInformation.toAbsoluteWindowTime(TimeUnits.secondsToMillisLong(currentPlaybackTimeSeconds))
            )
            // The subtraction turns an absolute time into an offset relative to the window
            // position at the current playback time.
            clampedOffsetSeconds -= absoluteTimeUnixMs
        }
        val maxTimeShiftSeconds: Double = timeService.maxTimeShift

        // Raises the offset to the maximum time shift when it reaches further back. For example,
        // with a maxTimeShift of -60, an offset of -100 becomes -60 while -10 is kept.
        if (clampedOffsetSeconds < maxTimeShiftSeconds) {
            clampedOffsetSeconds = maxTimeShiftSeconds
        }

        val sourceType = sourceProvider.source.config.type

        // Adds the current playback time's position within the window so the offset becomes a
        // window-relative time, which toPlaybackTimestamp maps using the source type.
        clampedOffsetSeconds += TimeUnits.millisToSecondsDouble(
            windowInformation.toRelativeWindowTime(
                TimeUnits.secondsToMillisLong(
                    currentPlaybackTimeSeconds
                )
            )
        )

        return windowInformation.toPlaybackTimestamp(clampedOffsetSeconds, sourceType)
    }

}
