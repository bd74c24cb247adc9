/*
 * Turns ExoPlayer's play-when-ready and playback-state callbacks into Playback updates in the
 * store, plus Play, Paused and Ready player events. Both callbacks are ignored after dispose and
 * while a cast connection is connecting or connected. The init block registers the listener and
 * then replays the player's current state through the same two update methods, so the store starts
 * in step with the player. Each update reads whether playback was active before dispatching, since
 * the dispatch changes that value.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.playback.Playback
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.state.playback.isActive
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.google.android.exoplayer2.Player
import com.bitmovin.player.core.state.currentTime
import com.bitmovin.player.core.state.playbackAction
import com.bitmovin.player.core.state.connectionState

internal class PlayerStateObserver(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    private var disposed = false

    /**
     * Whether the `Ready` event has already been emitted; it is emitted only once.
     */
    private var readyEmitted = false

    /**
     * With playWhenReady true it always dispatches Play, and also dispatches Playing if the player
     * is already ready. Play and Paused events fire only when activity changes, so repeated calls
     * do not repeat them.
     */
    private fun updatePlayWhenReady(playWhenReady: Boolean, playbackState: Int) {
        val isPreviouslyActive = getPlaybackState2().isActive()
        if (playWhenReady) {
            store dispatch PlayerAction.UpdatePlayback(Playback.Play)
            if (!isPreviouslyActive) {
                eventEmitter emit PlayerEvent.Play(getCurrentTime())
            }
            if (playbackState == Player.STATE_READY) {
                store dispatch PlayerAction.UpdatePlayback(Playback.Playing)
            }
        } else {
            store dispatch PlayerAction.UpdatePlayback(Playback.Paused)
            if (isPreviouslyActive) {
                eventEmitter emit PlayerEvent.Paused(getCurrentTime())
            }
        }
    }

    private fun updatePlaybackState(playbackState: Int) {
        val isPreviouslyActive = getPlaybackState2().isActive()
        // Other states, such as STATE_IDLE, change nothing.
        when (playbackState) {
            // Buffering caused by a non-internal seek or time shift is not treated as a stall.
            // Only buffering during an internal or idle action, while playback is active,
            // dispatches Stalled.
            Player.STATE_BUFFERING -> {
                if (PlayerEventFilter.isInternal(getPlaybackReason()) && isPreviouslyActive) {
                    store dispatch PlayerAction.UpdatePlayback(Playback.Stalled)
                }
            }

            Player.STATE_READY -> {
                if (!readyEmitted) {
                    readyEmitted = true
                    eventEmitter emit PlayerEvent.Ready()
                }
                if (isPreviouslyActive) {
                    store dispatch PlayerAction.UpdatePlayback(Playback.Playing)
                }
            }

            Player.STATE_ENDED -> {
                store dispatch PlayerAction.UpdatePlayback(Playback.Finished)
            }
        }
    }

    private fun getPlaybackState2(): Playback = store.playbackState.playback.value
    private fun getCurrentTime() = store.playbackState.currentTime.value
    private fun getPlaybackReason(): PlaybackAction = store.playbackState.playbackAction.value

    private val playerListener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // The disposed flag keeps callbacks that arrive after dispose from touching the store.
            if (!disposed) {
                if (store.playerState.connectionState.value.isConnectingOrConnected()) return

                // Play/pause requested by the user does not update the playback state here
                if (reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                    updatePlayWhenReady(playWhenReady, exoPlayer.playbackState)
                }

                // Runs even for user requests, so a ready or buffering state still updates the
                // playback value.
                updatePlaybackState(exoPlayer.playbackState)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (!disposed) {
                if (store.playerState.connectionState.value.isConnectingOrConnected()) return

                // Once ready, the playback action is reset to idle unless it changed meanwhile
                val previousPlaybackReason = getPlaybackReason()
                updatePlaybackState(playbackState)

                if (playbackState == Player.STATE_READY &&
                    getPlaybackReason() == previousPlaybackReason
                ) {
                    // After a user seek reaches STATE_READY, the action returns to Idle, so later
                    // buffering is again treated as a stall.
                    store dispatch PlayerAction.SetPlayheadMode(PlaybackAction.Idle)
                }
            }
        }
    }

    init {
        exoPlayer.addListener(playerListener)
        // Apply the player's current state
        updatePlayWhenReady(exoPlayer.playWhenReady, exoPlayer.playbackState)
        updatePlaybackState(exoPlayer.playbackState)
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeListener(playerListener)
    }
}
