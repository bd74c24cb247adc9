/*
 * Bridges Google Cast remote media client callbacks into the player's private cast events and
 * keeps a PlayerState snapshot. On construction it subscribes to the public CastStarted and
 * CastStopped events. On the main thread, it also attaches a progress listener and a status
 * callback to the current session's RemoteMediaClient. Status updates and progress ticks both fold
 * the remote MediaStatus into playerState through updateState, then dispatch a PlayerState event.
 * Status updates first dispatch the available audio and subtitle tracks and refresh the playlist
 * aggregator. CastStarted re-attaches the listeners to the current client, CastStopped resets the
 * state, and dispose sets a flag that the status, queue, progress and CastStarted handlers check.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.events.CastEventEmitter
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.PrivateEventSubscriber
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal class CastEventBridge(
    private val castContext: CastContext,
    private val playlistStateAggregator: CastMediaStatusListener,
    private val eventEmitter: CastEventEmitter,
    private val publicEventEmitter: PlayerEventEmitter,
    private val mainHandler: Handler,
) : Disposable, PrivateEventSubscriber<PrivateCastEvent> by eventEmitter {

    /**
     * Set by dispose. Handlers that still fire after disposal check it and return without touching
     * state or the aggregator.
     */
    private var disposed = false

    /**
     * Replaced as a whole by updateState and resetState rather than changed in place; consumers
     * receive it through PlayerState events.
     */
    var playerState = PlayerState()
        private set

    /**
     * The same listener instance is passed to both add and remove, so removal matches the earlier
     * registration.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progressMs, _ ->
        onPlaybackProgress(progressMs)
    }

    /**
     * A single callback object, so registerCallback and unregisterCallback always refer to the
     * same instance.
     */
    private val mediaCallback = object : RemoteMediaClient.Callback() {
        override fun onMediaError(mediaError: MediaError) {
            // Media errors become a public warning only; they do not change playerState and do not
            // check the disposed flag.
            publicEventEmitter.emitMediaError(mediaError)
        }

        override fun onQueueStatusUpdated() {
            if (disposed) return

            // Queue changes only refresh the playlist aggregator; no PlayerState event is
            // dispatched for them.
            playlistStateAggregator.update(castContext.remoteMediaClient)
        }

        override fun onStatusUpdated() {
            // We return early if the CastEventBridge has been disposed. This can happen if the listener is invoked after
            // the CastEventBridge has unregistered but before the listener itself has been unregistered.
            if (disposed) return

            // The client is read again from the context at each update; when there is none, the
            // aggregator is still updated, with null, and no events are dispatched.
            val remoteMediaClient = castContext.remoteMediaClient
            playlistStateAggregator.update(remoteMediaClient)
            if (remoteMediaClient != null) {
                val audioTracks = remoteMediaClient.availableAudioTracks
                // The track lists are dispatched before the PlayerState event that carries the
                // active tracks chosen from those same lists.
                eventEmitter.dispatch(PrivateCastEvent.GetAvailableAudio(audioTracks.toTypedArray()))
                val subtitles = remoteMediaClient.availableSubtitleTracks
                eventEmitter.dispatch(PrivateCastEvent.GetAvailableSubtitles(subtitles.toTypedArray()))
                // No currentTime is passed, so the time comes from the media status. If
                // findActiveTrack yields null, the previously active track is kept.
                updateState(
                    remoteMediaClient,
                    activeSubtitleTrack = remoteMediaClient.mediaStatus.findActiveTrack(subtitles),
                    activeAudioTrack = remoteMediaClient.mediaStatus.findActiveTrack(audioTracks),
                )
                eventEmitter.dispatch(PrivateCastEvent.PlayerState(playerState))
            }
        }
    }

    init {
        publicEventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        publicEventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
        // Attachment runs on the main thread; if no session exists yet, nothing is attached until
        // CastStarted arrives.
        ThreadingUtil.runOnMainThread(mainHandler) { attachRemoteListeners() }
    }

    override fun dispose() {
        // The flag is set before the posted removal runs, so callbacks that arrive in between
        // become no-ops.
        disposed = true
        publicEventEmitter.off(::onCastStarted)
        publicEventEmitter.off(::onCastStopped)
        ThreadingUtil.runOnMainThread(mainHandler) { removeRemoteListeners() }
    }

    /**
     * Resets the player state to its initial values.
     */
    fun resetState() {
        synchronized(playerState) {
            playerState = PlayerState()
            // The aggregator is cleared together with the state, so its playlist data does not
            // outlive the reset.
            playlistStateAggregator.reset()
        }
    }

    private fun onPlaybackProgress(progressMs: Long) {
        if (disposed) return

        castContext.remoteMediaClient?.let { remoteMediaClient ->
            val currentTime = progressMs.millisToSecondsDouble()
            // The progress time overrides the status time unless playback has ended. The track
            // arguments stay null, so the previous active tracks are kept.
            updateState(remoteMediaClient, currentTime)
            eventEmitter.dispatch(PrivateCastEvent.PlayerState(playerState))
        }
    }

    /**
     * A null argument means keep the previous value for tracks, and use the media status time for
     * currentTime.
     */
    fun updateState(
        remoteMediaClient: RemoteMediaClient,
        currentTime: Double? = null,
        activeSubtitleTrack: SubtitleTrack? = null,
        activeAudioTrack: AudioTrack? = null,
    ) {
        synchronized(playerState) {
            playerState = playerState.updatePlayerState(
                mediaStatus = remoteMediaClient.mediaStatus,
                activeSubtitleTrack = activeSubtitleTrack,
                activeAudioTrack = activeAudioTrack,
                newCurrentTime = currentTime,
            )
        }
    }

    private fun attachRemoteListeners() {
        // Does nothing without a current session; 500 is the progress update interval in
        // milliseconds.
        castContext.sessionManager.currentCastSession?.remoteMediaClient?.also { remoteMediaClient ->
            remoteMediaClient.addProgressListener(progressListener, 500)
            remoteMediaClient.registerCallback(mediaCallback)
        }
    }

    private fun removeRemoteListeners() {
        castContext.sessionManager.currentCastSession?.remoteMediaClient?.also { remoteMediaClient ->
            remoteMediaClient.removeProgressListener(progressListener)
            remoteMediaClient.unregisterCallback(mediaCallback)
        }
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        if (disposed) return

        with(castContext) {
            remoteMediaClient?.also { remoteMediaClient ->
                // Remove listeners before adding in case we already set them
                remoteMediaClient.removeProgressListener(progressListener)
                remoteMediaClient.unregisterCallback(mediaCallback)
                // Attach the media listeners to the current remote media client
                remoteMediaClient.addProgressListener(progressListener, 500)
                remoteMediaClient.registerCallback(mediaCallback)
                // The aggregator is refreshed right away rather than waiting for the first queue
                // callback.
                playlistStateAggregator.update(remoteMediaClient)
            } ?: run {
                // Without a remote client the listeners stay detached, and only a general warning
                // is emitted.
                publicEventEmitter.emit(
                    PlayerEvent.Warning(
                        code = PlayerWarningCode.General,
                        message = "Could not attach listeners to remote media client.",
                    ),
                )
            }
        }
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        // Stopping casting discards the remote state, so a later session starts from a fresh
        // PlayerState.
        resetState()
    }
}

/** Turns the receiver's media status into the remote player state. */
internal typealias Controller = CastEventBridge
