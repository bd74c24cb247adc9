/*
 * Listens to the store's playback value and, for each update, drives the active playback service
 * and emits player events. The active service is the remote one while a cast connection is
 * connecting or connected, and the local one otherwise. currentPlayback holds the previous value
 * so each branch can tell which transition happened. For example, Stalled to Playing emits
 * StallEnded. currentPlayback is updated only after the branch runs. The collection lives in a
 * main scope that dispose cancels.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.livedge.PlaybackTimeTranslator
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.playback.Playback
import com.bitmovin.player.core.connection.isConnectingOrConnected
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.bitmovin.player.core.state.currentTime
import com.bitmovin.player.core.state.flow
import com.bitmovin.player.core.state.connectionState

/**
 * Reacts to playback state changes by forwarding them to the active playback service
 * and emitting the matching player events.
 */
internal class PlaybackStateController(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {

    private val scope = scopeProvider.createMainScope()
    /**
     * Starts from the store's value at construction, so the first update is compared against it.
     */
    private var currentPlayback: Playback = store.playbackState.playback.value

    /** Whether playback was playing when the current stall started. */
    private var wasStalled: Boolean = false

    init {
        store.playbackState.playback.flow
            .onEach(::processPlaybackUpdate)
            .launchIn(scope)
    }

    private fun processPlaybackUpdate(playback: Playback) {
        // Runs before every branch, including the ones that do nothing.
        playbackTimeTranslator.syncPlaybackTime()
        when (playback) {
            Playback.Playing -> {
                getActivePlaybackService().play()
                // Leaving a stall always emits StallEnded. Playing and CastPlaying are emitted
                // again only when wasStalled is false.
                if (currentPlayback == Playback.Stalled) {
                    eventEmitter emit PlayerEvent.StallEnded()
                    // Playing was already reported before the stall started
                    if (!wasStalled) {
                        eventEmitter emit PlayerEvent.Playing(getCurrentTime())
                        if (isCastActive()) eventEmitter emit PlayerEvent.CastPlaying()
                    }
                } else {
                    eventEmitter emit PlayerEvent.Playing(getCurrentTime())
                    if (isCastActive()) eventEmitter emit PlayerEvent.CastPlaying()
                }
            }

            Playback.Stalled -> {
                // Only Playing to Stalled sets this to true. A stall entered from Play or Paused
                // sets it to false, so the end of that stall reports Playing.
                wasStalled = currentPlayback == Playback.Playing
                eventEmitter emit PlayerEvent.StallStarted()
            }

            Playback.Paused -> {
                if (currentPlayback == Playback.Stalled) {
                    eventEmitter emit PlayerEvent.StallEnded()
                }
                getActivePlaybackService().pause()
            }

            // Play only starts the service. The Playing event is emitted only by a later Playing
            // update.
            Playback.Play -> {
                getActivePlaybackService().play()
            }

            // Reports the end without calling any playback service.
            Playback.Finished -> {
                eventEmitter emit PlayerEvent.PlaybackFinished()
                if (isCastActive()) eventEmitter emit PlayerEvent.CastPlaybackFinished()
            }

            else -> {
                // no-ops
            }
        }
        currentPlayback = playback
    }

    private fun isCastActive() = store.playerState.connectionState.value.isConnectingOrConnected()
    private fun getCurrentTime() = store.playbackState.currentTime.value
    private fun getActivePlaybackService(): PlaybackService {
        // Requires remotePlaybackService to be non-null while casting is connecting or connected;
        // otherwise the !! throws NullPointerException.
        return if (isCastActive()) remotePlaybackService!! else localPlaybackService
    }

    override fun dispose() {
        scope.cancel()
    }
}
