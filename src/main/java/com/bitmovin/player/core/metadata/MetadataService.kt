/*
 * Relays timed metadata from the active source as player Metadata events and keeps that source's
 * timed cursor in step with playback. A relay object is attached to the ExoPlayer wrapper, while
 * player events drive the cursor. Seeks and time shifts disable it, and when they complete it is
 * re-enabled and seeked to the store's progression. Time changes advance its interval, and
 * playlist transitions move the data-change callback from the old source's cursor to the new one.
 * The isActive flag makes the first Playing event after construction, a transition or a finished
 * playback reposition the cursor.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.media2.TimedController
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DefaultMetadataService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
) : MetadataController {

    /**
     * The same relay instance is registered as both a player listener and a metadata listener, so
     * dispose must remove it from both.
     */
    private val listener = MetadataEventRelay(scopeProvider, store, sourceProvider, eventEmitter, exoPlayer)
    /**
     * Main-thread scope for interval updates; cancelling it in dispose drops any updates still
     * pending.
     */
    private val scope = scopeProvider.createMainScope()

    // Set until the first seek or playback start positions the active cursor
    private var isActive = true

    init {
        exoPlayer.addListener(listener)
        exoPlayer.addMetadataListener(listener)
        // Hooks up whichever source is active at construction; with no active source the call does
        // nothing.
        switchCursor(null, activeCursor)

        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.TimeShifted::class, ::onTimeShifted)
        eventEmitter.on(PlayerEvent.TimeShift::class, ::onTimeShift)
        eventEmitter.on(PlayerEvent.Seeked::class, ::onSeeked)
        eventEmitter.on(PlayerEvent.Seek::class, ::onSeek)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
    }

    /**
     * Callback given to the active cursor; the time argument is not used, and only the holder's
     * metadata and type reach the emitted event.
     */
    private fun onMetadataEncountered(time: Long, metadata: MetadataHolder) {
        PlayerEvent.Metadata(metadata.metadata, metadata.type).also { eventEmitter.emit(it) }
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        val oldCursor = (event.from as InternalSource).stateObservable
        val newCursor = (event.to as InternalSource).stateObservable

        // Detaches and resets the outgoing cursor before enabling the incoming one, so only one
        // cursor emits at a time; the flag and the relay's start times are then reset for the new
        // source.
        switchCursor(oldCursor, newCursor)
        isActive = true
        listener.clearStartTimes()
    }

    /**
     * Either side may be null: at construction there is no old cursor, and a missing active source
     * leaves nothing to attach.
     */
    private fun switchCursor(oldCursor: TimedController<MetadataHolder>?, newCursor: TimedController<MetadataHolder>?) {
        oldCursor?.apply {
            setDataChangeListener(null)
            reset()
        }

        newCursor?.apply {
            setDataChangeListener(::onMetadataEncountered)
            enable()
        }
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        // Only the first Playing event after construction, a transition or a finished playback
        // seeks the cursor; later ones leave it where seeks and time changes put it.
        if (!isActive) return

        seekTo(event.time)
    }

    /**
     * Seeking and time shifting silence the cursor until the matching Seeked or TimeShifted event
     * re-enables it.
     */
    private fun onSeek(event: PlayerEvent.Seek) {
        disableMetadata()
    }

    private fun onTimeShift(event: PlayerEvent.TimeShift) {
        disableMetadata()
    }

    private fun onSeeked(event: PlayerEvent.Seeked) {
        // The target comes from the store's progression rather than the event and may be null, in
        // which case the cursor is only re-enabled.
        seekTo(store.playbackState.progression.value)
    }

    private fun onTimeShifted(event: PlayerEvent.TimeShifted) {
        seekTo(store.playbackState.progression.value)
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        // Rewinds the cursor and sets the flag again, so a replay starts by seeking to the Playing
        // time.
        activeCursor?.reset()
        isActive = true
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        activeCursor?.let {
            // The interval update runs on the main scope after this handler returns, using the
            // cursor captured when the event arrived.
            scope.launch {
                it.setInterval(TimeUnits.secondsToMillis(event.time))
            }
        }
    }

    private fun seekTo(seekTarget: Double?) {
        // Clearing the flag here means any seek, not just the one from Playing, ends the pending
        // initial reposition.
        isActive = false
        when (seekTarget) {
            null -> {
                activeCursor?.enable()
            }
            else -> {
                activeCursor?.enable()
                activeCursor?.seekTo(TimeUnits.secondsToMillis(seekTarget))
            }
        }
    }

    private fun disableMetadata() {
        activeCursor?.disable()
    }

    /**
     * Resolved on every access, so it follows the source provider's current active source and is
     * null when there is none.
     */
    private val activeCursor: TimedController<MetadataHolder>?
        get() = sourceProvider.activeSource?.stateObservable

    /**
     * Releases the relay and cancels the scope first so no queued work runs, then unregisters
     * everything init registered.
     */
    override fun dispose() {
        listener.dispose()
        scope.cancel()
        exoPlayer.removeMetadataListener(listener)
        exoPlayer.removeListener(listener)
        eventEmitter.off(::onPlaylistTransition)
        eventEmitter.off(::onPlaying)
        eventEmitter.off(::onTimeShifted)
        eventEmitter.off(::onTimeShift)
        eventEmitter.off(::onSeeked)
        eventEmitter.off(::onSeek)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onTimeChanged)
    }
}
