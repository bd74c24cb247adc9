/*
 * Bridges playback commands to a Google Cast remote session and mirrors the receiver's reported
 * state into the player store. Speed, time shift and source loads go straight through
 * CastMessagingService. Play, pause and seek are run via mainHandler against the session's remote
 * media client. Incoming PrivateCastEvent.PlayerState messages replace the cached playerState, and
 * transitions between the old and new snapshots drive store dispatches and Play/Paused events.
 * Listeners registered in init are removed in dispose, which also puts the speed back to 1.0.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.cast.CastRemoteSourceLoader
import com.bitmovin.player.core.cast.getConnectedCastSession
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActive
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.bitmovin.player.core.state.getPlaybackState

internal class CastPlayback(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val remoteSourceLoader: CastRemoteSourceLoader,
    private val castContext: CastContext,
    private val castMessagingService: CastMessagingService,
    private val mainHandler: Handler,
    private val eventEmitter: EventEmitter3,
    private val configService: ConfigService,
) : Cast2 {

    /**
     * Local copy of the speed last sent. It is reset to 1.0 on construction, on cast start and on
     * dispose, and none of these resets sends anything to the receiver.
     */
    private var currentPlaybackSpeed = 1.0f
    /**
     * Latest snapshot from the receiver. droppedFrames and isLive read it, and
     * syncRemotePlayerState compares it with the next snapshot to detect transitions.
     */
    private var playerState = PlayerState()

    private val castStateListener = object : CastStateListener {

        // Because this starts at NO_DEVICES_AVAILABLE, the first reported state other than that
        // counts as becoming available.
        private var lastState = CastState.NO_DEVICES_AVAILABLE

        override fun onCastStateChanged(newState: Int) {
            // Repeated reports of the same state emit nothing and leave lastState unchanged.
            if (newState == lastState) return

            when (lastState) {
                CastState.NO_DEVICES_AVAILABLE ->
                    eventEmitter.emit(PlayerEvent.CastAvailable())
                else ->
                    if (newState == CastState.NO_DEVICES_AVAILABLE) {
                        eventEmitter.emit(PlayerEvent.CastAvailable())
                    }
            }

            lastState = newState
        }
    }

    init {
        resetPlaybackSpeed()

        eventEmitter.on(PlayerEvent.CastStarted::class, ::castStarted)
        castMessagingService.subscribeTo(PrivateCastEvent.PlayerState::class, ::syncRemotePlayerState)
        castContext.addCastStateListener(castStateListener)
    }

    override fun replay() {
        val loadRemoteSources = sourceProvider.getSources()
        // With ReplayMode.LastSource and three sources the start index is 2; any other mode starts
        // at 0. On an empty source list lastIndex is -1.
        val mediaItemPos = when (configService.playlistOptions.replayMode) {
            ReplayMode.LastSource -> loadRemoteSources.lastIndex
            else -> 0
        }

        // Reloads the whole playlist rather than seeking, keeping the current speed and starting
        // playback automatically at offset 0 of the chosen source.
        remoteSourceLoader.loadPlaylist(
            playlistConfig = PlaylistConfig(loadRemoteSources),
            playbackSpeed = playbackSpeed,
            autoplay = true,
            startOffset = 0.0,
            startOffsetBasedOnSourceIndex = mediaItemPos,
            keepLiveEdgeDistance = true,
        )
    }

    override fun seek(position: Double) {
        // Seeking is ignored whenever the last receiver snapshot reports live content.
        if (isLive) return

        ThreadingUtil.runOnMainThread(mainHandler) { seekRemoteSession(position) }
    }

    override fun setTrickPlaySpeed(speed: Float) {
    }

    override var playbackSpeed: Float
        get() = currentPlaybackSpeed
        set(value) {
        // Zero or negative speeds are dropped: the stored value stays and no message is sent.
        if (value <= 0.0F) return

        currentPlaybackSpeed = value
        castMessagingService.setPlaybackSpeed(currentPlaybackSpeed)
    }

    override val droppedFrames: Int get() = playerState.droppedFrames
    override val isLive: Boolean get() = playerState.isLive
    override fun setSeekMode(mode: SeekMode?) { /* no-op */ }

    override fun seekInCurrentSource(position: Double, streamSelection: Boolean) {
        seek(position)
    }

    override fun loadSource(to: CastSource, sourceLoadTimeOffset: Double) {
        castMessagingService.loadSource(to, sourceLoadTimeOffset)
    }

    /**
     * Time shifts to [relativeTime]; [seekAccuracy] is ignored.
     */
    override fun timeShiftTo(relativeTime: Double, seekAccuracy: Boolean) {
        timeShift(relativeTime)
    }

    override fun timeShift(value: Double) {
        castMessagingService.timeShift(value)
    }

    override fun pause() {
        ThreadingUtil.runOnMainThread(mainHandler) { pauseRemoteSession() }
    }

    override fun play() {
        ThreadingUtil.runOnMainThread(mainHandler) { playRemoteSession() }
    }

    override fun dispose() {
        eventEmitter.off(::castStarted)
        castContext.removeCastStateListener(castStateListener)
        castMessagingService.unsubscribe<PrivateCastEvent.PlayerState>(::syncRemotePlayerState)

        resetPlaybackSpeed()
    }

    /**
     * Reads the store's current playback state; syncRemotePlayerState samples it before
     * dispatching anything.
     */
    private fun getCurrentPlaybackState(): PlaybackState = store.getPlaybackState().playback.value

    private fun resetPlaybackSpeed() {
        currentPlaybackSpeed = 1.0f
    }

    private fun playRemoteSession() {
        // Without a connected session or remote media client this does nothing. Play is only sent
        // when the client is not already playing.
        val session = castContext.getConnectedCastSession() ?: return

        session.remoteMediaClient?.also {
            if (!it.isPlaying) {
                it.play()
            }
        }
    }

    private fun pauseRemoteSession() {
        // Same guard as playRemoteSession. Pause is only sent when the client is not already
        // paused.
        val session = castContext.getConnectedCastSession() ?: return

        session.remoteMediaClient?.also {
            if (!it.isPaused) {
                it.pause()
            }
        }
    }

    private fun seekRemoteSession(second: Double) {
        val seekSeconds: Double
        // Negative positions are clamped, so -3.5 becomes 0.0. A value of 12.25 is kept and sent
        // as 12250 ms.
        if (0 > second) {
            seekSeconds = 0.0
        } else {
            seekSeconds = second
        }

        val seekOptions = MediaSeekOptions.Builder().setPosition(TimeUnits.secondsToMillisLong(seekSeconds)).build()
        castContext.getConnectedCastSession()?.let {
            it.remoteMediaClient?.seek(seekOptions)
        }
    }

    private fun castStarted(event: PlayerEvent.CastStarted) {
        resetPlaybackSpeed()
    }

    private fun syncRemotePlayerState(event: PrivateCastEvent.PlayerState) {
        // Sampled before any dispatch below, so it reflects the store's state before this message
        // arrived.
        val isPlayerActive = getCurrentPlaybackState().isActive()

        val previousPlayerState = playerState
        playerState = event.playerState

        // At most one branch runs per message, checked in the order ended, playing, paused. Each
        // fires only on the edge from false to true, so repeated identical snapshots dispatch
        // nothing.
        if (playerState.hasEnded && !previousPlayerState.hasEnded) {
            store.dispatch(PlayerAction.UpdatePlayback(PlaybackState.Finished))
        } else if (playerState.isPlaying && !previousPlayerState.isPlaying) {
            // Play is dispatched first, then Playing. The Play event is emitted between them only
            // if the store was not active beforehand.
            store.dispatch(PlayerAction.UpdatePlayback(PlaybackState.Play))

            // emit play when we weren't playing before
            if (!isPlayerActive) {
                eventEmitter.emit(PlayerEvent.Play(event.playerState.currentTime))
            }

            store.dispatch(PlayerAction.UpdatePlayback(PlaybackState.Playing))
        } else if (playerState.isPaused && !previousPlayerState.isPaused) {
            store.dispatch(PlayerAction.UpdatePlayback(PlaybackState.Paused))
            // Paused and CastPaused events are only emitted when the store was active before this
            // message; otherwise only the store is updated.
            if (isPlayerActive) {
                eventEmitter.emit(PlayerEvent.Paused(event.playerState.currentTime))
                eventEmitter.emit(PlayerEvent.CastPaused())
            }
        }
    }
}
