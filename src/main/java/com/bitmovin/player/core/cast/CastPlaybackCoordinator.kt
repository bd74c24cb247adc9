/*
 * Moves playback between the local player and a Cast receiver in response to cast lifecycle
 * events. While waiting for a device, it records whether local playback was running and pauses it.
 * When casting starts, it loads all local sources on the receiver with that autoplay flag and a
 * start offset. When casting stops, it carries the remote position back to local playback.
 * Handlers are subscribed in init and must be removed with detach.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.events.CastEventEmitter
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.factory2.Playlist
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.LocalPlayer
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.playback2.isActive
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.event.PrivateCastEvent

internal class CastPlaybackCoordinator(
    private val playerStore: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val sourceProvider: SourceProvider,
    private val playlist: Playlist,
    private val localPlaybackService: PlaybackService,
    private val localPlayer: LocalPlayer,
    private val remoteSourceLoader: CastRemoteSourceLoader,
    private val remotePlayer: CastPlayer,
    private val castEventEmitter: CastEventEmitter,
) {
    /**
     * Captured in onCastWaitingForDevice and passed as autoplay to the remote load, so the
     * receiver autoplays only if local playback was running.
     */
    private var wasPlayingBeforeCast = false
        set(value) {
            field = value
        }

    /**
     * Set by the first Playing event and never cleared here. Once it is true, the remote start
     * offset is the local current time instead of the source's configured cast start offset.
     */
    private var hasPlayed = false
        set(value) {
            field = value
        }

    init {
        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        eventEmitter.on(PlayerEvent.CastWaitingForDevice::class, ::onCastWaitingForDevice)
        castEventEmitter.on(PrivateCastEvent.CastStopping::class, ::onCastStopping)
    }

    fun detach() {
        eventEmitter.off(::onPlaying)
        eventEmitter.off(::onCastWaitingForDevice)
        eventEmitter.off(::onCastStarted)
        castEventEmitter.off(::onCastStopping)
    }

    private fun onCastStopping(event: PrivateCastEvent.CastStopping) {
        val isPlaybackActive = isActive(playerStore.playbackState.playback.value)
        val isActiveSourceLaidOut = playerStore.activeSourceState.isLaidOut.value

        // Local playback is started only when the store still reports active playback while the
        // active source is not laid out.
        if (isPlaybackActive && !isActiveSourceLaidOut) {
            localPlaybackService.play()
        }

        val currentSource = sourceProvider.activeSource

        // Without an active source there is no playlist entry to seek within, so the remote
        // position goes straight to the local player.
        if (currentSource == null) {
            InternalLogger.debug(
                "Active source was not found when transitioning from cast-enabled connected " +
                    "device to local playback. Applying default behaviour."
            )
            if (remotePlayer.isLive) {
                localPlayer.timeShift(remotePlayer.timeShift)
            } else {
                localPlayer.seek(remotePlayer.currentTime)
            }

            return
        }

        // Live streams resume at the remote time shift. VOD seeks the playlist within the active
        // source, so 42.0 s on the receiver becomes a seek to 42.0 s in that source.
        if (remotePlayer.isLive) {
            localPlayer.timeShift(remotePlayer.timeShift)
        } else {
            playlist.seek(currentSource, remotePlayer.currentTime)
        }
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        val activeSource = sourceProvider.activeSource

        remoteSourceLoader.loadPlaylist(
            PlaylistConfig(sourceProvider.getSources()),
            localPlayer.playbackSpeed,
            wasPlayingBeforeCast,
            startOffset = when {
                hasPlayed -> localPlayer.currentTime
                else -> activeSource?.config?.options?.castStartOffset()
            },
        )
    }

    /**
     * The playing state has to be read before pause() is called, because pausing changes it.
     */
    private fun onCastWaitingForDevice(event: PlayerEvent.CastWaitingForDevice) {
        wasPlayingBeforeCast = localPlayer.isPlaying

        localPlaybackService.pause()
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        hasPlayed = true
    }
}
