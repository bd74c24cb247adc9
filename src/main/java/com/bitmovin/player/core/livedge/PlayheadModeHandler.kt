/*
 * Reacts to each playhead mode published in the player store by moving ExoPlayer and emitting the
 * matching player events. The init block collects the mode flow on a main scope, and each change
 * first syncs the playback time translator. Seek and TimeShift modes then perform the ExoPlayer
 * seek, and Idle closes out the operation. Only public-origin operations are remembered in
 * currentPlayheadMode, so only they emit a start event and, on the next Idle, a Seeked or
 * TimeShifted event. Calling dispose cancels the scope, which stops the collection.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.findWindowIndex
import com.bitmovin.player.core.media2.secondsToMillisLong
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.playback.PlaybackOrigin
import com.bitmovin.player.core.playback2.PlaybackAction as PlayheadMode
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.bitmovin.player.core.state.currentSourceId
import com.bitmovin.player.core.state.stateObservable
import com.bitmovin.player.core.state.flow

internal class PlayheadModeHandler(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {
    private val mainScope = scopeProvider.createMainScope()
    /**
     * Holds the public Seek or TimeShift whose completion event is still owed; it is null when
     * none is outstanding.
     */
    private var currentPlayheadMode: PlayheadMode? = null

    init {
        store.playbackState.stateObservable.flow
            .onEach(::processPlayheadModeChange)
            .launchIn(mainScope)
    }

    private fun processPlayheadModeChange(action: PlayheadMode) {
        playbackTimeTranslator.syncPlaybackTime()
        if (action is PlayheadMode.Seek) {
            if (action.origin == PlaybackOrigin.Public) {
                currentPlayheadMode = action
                eventEmitter.emit(createSeekEvent(action))
            }

            // findWindowIndex resolves the target source to its window in the current ExoPlayer
            // timeline. A null result makes checkNotNull throw IllegalStateException, with the
            // target in the message.
            val windowIndex = exoPlayer.currentTimeline.findWindowIndex(action.to.sourceId)
            checkNotNull(windowIndex) {
                "No window index found for seek target ${action.to}"
            }
            // Seek to the target position within the target source's window
            exoPlayer.seekTo(
                windowIndex,
                action.to.position.secondsToMillisLong(),
            )
        } else if (action is PlayheadMode.TimeShift) {
            if (action.origin == PlaybackOrigin.Public) {
                currentPlayheadMode = action
                eventEmitter.emit(createTimeShiftEvent(action))
            }

            val sourceId = store.playbackState.currentSourceId.value
            // Expects the current source to have LiveWindowInformation; any other value makes the
            // cast throw ClassCastException.
            val windowInfo = store.requireState(SourceStore::class, sourceId)
                .windowInformation.value as LiveWindowInformation // TimeShift action implies live info

            val liveTimeWithinSourceSeconds = LiveTimeUtils.getLiveTime(
                windowInfo,
                action.to,
                sourceProvider.activeSource.config.type,
            )
            // The live timestamp becomes a time within the current window. For example, 1000.0 s
            // with a window start of 990000 ms gives 10.0 s, which is passed as 10000 ms with no
            // window index.
            exoPlayer.seekTo(liveTimeWithinSourceSeconds.secondsToMillisLong())
        } else if (action is PlayheadMode.Idle) {
            val currentMode = currentPlayheadMode
            if (currentMode is PlayheadMode.Seek) {
                eventEmitter.emit(PlayerEvent.Seeked())
            } else if (currentMode is PlayheadMode.TimeShift) {
                eventEmitter.emit(PlayerEvent.TimeShifted())
            }
            // Cleared on every Idle, so an internal operation or a repeated Idle emits no
            // completion event.
            currentPlayheadMode = null
        }
    }

    private fun createSeekEvent(seek: PlayheadMode.Seek): PlayerEvent.Seek {
        return PlayerEvent.Seek(
            SeekPosition(sourceProvider.getSource(seek.from.sourceId), seek.from.position),
            SeekPosition(sourceProvider.getSource(seek.to.sourceId), seek.to.position),
        )
    }

    private fun createTimeShiftEvent(timeShift: PlayheadMode.TimeShift): PlayerEvent.TimeShift {
        return PlayerEvent.TimeShift(timeShift.from, timeShift.to)
    }

    override fun dispose() {
        mainScope.cancel()
    }
}
