/*
 * Reports the current playback time for the current source, and the offsets from playback time to
 * relative and to absolute live time. It reads the player store's playhead mode, the source's
 * window information and the ExoPlayer position. During a seek or a time shift, currentTime
 * reports the starting point; when idle, it translates the player's position in the window. Both
 * offsets are 0.0 unless findCurrentSource finds live window information for the current source.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.playback2.PlaybackAction as PlayheadMode
import com.bitmovin.player.core.state.stateObservable

internal class PlaybackTimeProvider(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
) : PlaybackTimeProvider2 {
    /**
     * Yields null when there is no current source or when its window information, looked up with
     * requireState, is not LiveWindowInformation.
     */
    private fun findCurrentSource(): Pair<LiveWindowInformation, SourceType>? {
        return sourceProvider.currentSource?.let { source ->
            val windowInfo = store.requireState(SourceStore::class, source.id).windowInformation.value
            if (windowInfo is LiveWindowInformation) {
                Pair(
                    windowInfo,
                    source.config.type,
                )
            } else {
                null
            }
        }
    }

    override val currentTime: Double
        get() {
            val source = sourceProvider.currentSource ?: return 0.0

            // Only the Idle branch can yield null, when the source has no window information; the
            // trailing elvis then turns that into 0.0.
            return when (val playbackState = store.playbackState.stateObservable.value) {
                is PlayheadMode.Seek -> {
                    if (playbackState.from.sourceId != source.id) {
                        // The seek started in another source
                        0.0
                    } else {
                        // While seeking within this source, the time stays at the seek's start
                        // position until the playhead mode changes.
                        playbackState.from.position
                    }
                }
                is PlayheadMode.TimeShift -> playbackState.from

                is PlayheadMode.Idle -> {
                    // Translate the player's position in the current window to a playback time
                    val sourceWindowInfo = store.requireState(SourceStore::class, source.id).windowInformation.value
                    sourceWindowInfo?.let {
                        WindowTimeUtils.getWindowTime(
                            it,
                            exoPlayer.currentPosition,
                            source.config.type,
                        )
                    }
                }
            } ?: 0.0
        }

    override val playbackTimeOffsetToRelativeTime: Double
        get() {
            val sourceWindow = findCurrentSource()
                ?: return 0.0

            val playbackPosition = sourceWindow.first.toPlaybackPosition(
                positionInWindow = 0,
                sourceType = sourceWindow.second,
            )

            // The offset is computed in ms and then converted. Example: window start 100000,
            // session start 40000 and playback position 50000 at window position 0 give 10000 ms,
            // so 10.0.
            return sourceWindow.first.windowStartTime
                .minus(sourceWindow.first.sessionStartTime)
                .minus(playbackPosition)
                .millisToSecondsDouble()
        }

    override val playbackTimeOffsetToAbsoluteTime: Double
        get() {
            val sourceWindow = findCurrentSource()
                ?: return 0.0

            val playbackPosition = sourceWindow.first.toPlaybackPosition(
                positionInWindow = 0,
                sourceType = sourceWindow.second,
            )

            // Works like the relative offset but does not subtract the session start, so the
            // example above gives 50.0.
            return sourceWindow.first.windowStartTime
                .minus(playbackPosition)
                .millisToSecondsDouble()
        }

    override fun dispose() {
    }
}
