/*
 * Implements the public player API by routing each call to a local player or an optional remote
 * player, depending on the cast remote control state. Commands and the playing and paused state
 * follow controlPlayer, which switches as soon as any remote session is active. Most readable
 * state follows activePlayer, which switches only while casting. Both source loaders receive the
 * playlist at construction. Disposal tears down the processing services, the players, the registry
 * and the playback state, and only then announces inactivity.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.audio2.RemoteSelectedAudioTrackProcessor
import com.bitmovin.player.core.buffer.BufferSettingsProcessingService
import com.bitmovin.player.core.cast.CastRemoteControlApi
import com.bitmovin.player.core.cast.RemoteSourceLoader
import com.bitmovin.player.core.cast.RemoteStateCoordinator
import com.bitmovin.player.core.events.ExposingPublicApiEventEmitter
import com.bitmovin.player.core.impression.ImpressionService
import com.bitmovin.player.core.livedge.PlaybackTimeTranslator
import com.bitmovin.player.core.livedge.PlayheadModeProcessingService
import com.bitmovin.player.core.lowlatency.SwitchingLowLatencyApi
import com.bitmovin.player.core.metadata.MetadataService
import com.bitmovin.player.core.period.RendererPositionTracker
import com.bitmovin.player.core.playlist.PlaylistApi
import com.bitmovin.player.core.playlist.PlaylistTransitioningService
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.subtitle2.ExternallyControlledSubtitleHandler
import com.bitmovin.player.core.subtitle2.RemoteSelectedSubtitleTrackProcessor
import com.bitmovin.player.core.tracks.PlaybackQualityTranslator
import com.bitmovin.player.core.vr.RoutingVrApi
import com.bitmovin.player.core.state.currentTime

internal class RoutingPlayer(
    playlistConfig: PlaylistConfig,
    private val store: PlayerStore,
    private val eventEmitter: ExposingPublicApiEventEmitter,
    private val sourceRegistry: SourceRegistry,
    private val sourceProvider: SourceProvider,
    private val localSourceLoader: LocalSourceLoader,
    private val localPlayer: LocalPlayer,
    private val impressionService: ImpressionService?,
    private val playlistTransitioningService: PlaylistTransitioningService,
    private val exoPlayerPlaybackStateTranslator: ExoPlayerPlaybackStateTranslator,
    private val playbackProcessingService: PlaybackProcessingService,
    private val playheadModeProcessingService: PlayheadModeProcessingService,
    override val playlistApi: PlaylistApi,
    override val bufferApi: BufferApi,
    private val bufferSettingsProcessingService: BufferSettingsProcessingService,
    private val metadataService: MetadataService,
    private val activePeriodTranslator: RendererPositionTracker,
    private val playbackQualityTranslator: PlaybackQualityTranslator,
    private val externallyControlledSubtitleHandler: ExternallyControlledSubtitleHandler,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
    private val startOffsetService: StartOffsetService,
    private val remoteControlApi: CastRemoteControlApi?,
    private val remoteSourceLoader: RemoteSourceLoader?,
    private val remotePlayer: RemotePlayer?,
    private val remoteStateCoordinator: RemoteStateCoordinator?,
    private val remoteSelectedSubtitleTrackProcessor: RemoteSelectedSubtitleTrackProcessor?,
    private val remoteSelectedAudioTrackProcessor: RemoteSelectedAudioTrackProcessor?
) : PlayerApi {

    // Low-latency and VR access get their own routing wrappers over the same local player, remote
    // player and remote control API.
    override val lowLatencyApi: LowLatencyApi = SwitchingLowLatencyApi(
        localPlayer = localPlayer,
        remotePlayer = remotePlayer,
        remoteControlApi = remoteControlApi
    )
    override val vrApi: VrApi = RoutingVrApi(
        localPlayer = localPlayer,
        remotePlayer = remotePlayer,
        remoteControlApi = remoteControlApi
    )

    init {
        // The local loader always loads the playlist. The remote loader, when present, also gets
        // the remote player's current speed, falling back to 1.0 when there is no remote player.
        localSourceLoader.loadPlaylist(playlistConfig)
        remoteSourceLoader?.loadPlaylist(playlistConfig, remotePlayer?.playbackSpeed?.toDouble() ?: 1.0)
    }

    // False when there is no remote control API; otherwise true if either casting or a remote
    // session is active.
    private val isRemoteActive: Boolean
        get() = remoteControlApi?.let {
            it.isCasting || it.isRemoteSessionActive()
        } ?: false

    // Playback commands go to the remote player as soon as a remote session is active
    private val controlPlayer get() = if (remotePlayer != null && isRemoteActive) remotePlayer else localPlayer

    // Playback state is read from the remote player only while casting
    private val activePlayer
        get() = if (remotePlayer != null && remoteControlApi?.isCasting == true) remotePlayer else localPlayer

    // Taken from the source provider rather than from either player, so it does not change when
    // routing switches.
    override val source get() = sourceProvider.source

    override val bufferLevel get() = activePlayer.bufferLevel

    override val playbackVideoQuality get() = activePlayer.playbackVideoData

    override val playbackAudioQuality get() = activePlayer.playbackAudioData

    override val currentTime get() = activePlayer.currentTime

    override val currentVideoFrameRate get() = activePlayer.currentVideoFrameRate

    override val droppedVideoFrames get() = activePlayer.droppedVideoFrames

    override val maxTimeShift get() = activePlayer.maxTimeShift

    override val playbackSpeed get() = activePlayer.playbackSpeed

    override val playbackTimeOffsetToAbsoluteTime
        get() = activePlayer.playbackTimeOffsetToAbsoluteTime

    override val playbackTimeOffsetToRelativeTime
        get() = activePlayer.playbackTimeOffsetToRelativeTime

    override val timeShift get() = activePlayer.timeShift

    override val isAd get() = activePlayer.isAd

    // Unlike the other state getters, paused and playing come from controlPlayer, so they describe
    // the same player that receives play, pause and seek.
    override val isPaused get() = controlPlayer.isPaused

    override val isPlaying get() = controlPlayer.isPlaying

    override val isStalled get() = activePlayer.isStalled

    override fun pause() {
        controlPlayer.pause()
    }

    override fun play() {
        controlPlayer.play()
    }

    // Preloading is requested through the store instead of through either player.
    override fun preload() {
        store.dispatch(PlayerAction.EnablePreloading)
    }

    // Does nothing when there is no remote player.
    override fun disconnectRemote() {
        remotePlayer?.stopRemote()
    }

    // Ads are scheduled and skipped on activePlayer, so a remote session that is active but not
    // casting still uses the local player.
    override fun scheduleAd(adItem: AdItem) {
        activePlayer.scheduleAd(adItem)
    }

    override fun seek(time: Double) {
        controlPlayer.seek(time)
    }

    override fun skipAd() {
        activePlayer.skipAd()
    }

    // The call is dropped silently when the active player is not playing live content.
    override fun timeShift(offset: Double) {
        if (activePlayer.isLive) {
            activePlayer.timeShift(offset)
        }
    }

    // The local player always gets the cap; the remote player gets it only while casting.
    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) {
        localPlayer.limitVideoBitrate(maxBitrate)
        if (remoteControlApi?.isCasting == true) remotePlayer?.limitVideoBitrate(maxBitrate)
    }

    // Speed is applied to both players regardless of routing, so either one plays at the requested
    // speed after a switch.
    override fun setPlaybackSpeed(playbackSpeed: Float) {
        remotePlayer?.setPlaybackSpeed(playbackSpeed)
        localPlayer.setPlaybackSpeed(playbackSpeed)
    }

    // Releases the local player, which dispose has already destroyed, as well as the remote one.
    // The remote state coordinator is detached last.
    private fun disposeRemote() {
        localPlayer.release()
        remotePlayer?.release()
        remoteStateCoordinator?.detach()
    }

    // Disposes the processing, translating and track services passed to the constructor, skipping
    // the nullable ones when absent.
    private fun disposeComponents() {
        impressionService?.dispose()
        bufferSettingsProcessingService.dispose()
        playbackProcessingService.dispose()
        playheadModeProcessingService.dispose()
        metadataService.dispose()
        playlistTransitioningService.dispose()
        exoPlayerPlaybackStateTranslator.dispose()
        activePeriodTranslator.dispose()
        playbackQualityTranslator.dispose()
        remoteSelectedSubtitleTrackProcessor?.dispose()
        remoteSelectedAudioTrackProcessor?.dispose()
        externallyControlledSubtitleHandler.dispose()
        playbackTimeTranslator.dispose()
        startOffsetService.dispose()
    }

    // Components are disposed before the players are torn down. The PlaybackReducer state is
    // removed from the store before the Inactive event is emitted, so listeners receive it only
    // after teardown has finished.
    override fun dispose() {
        disposeComponents()
        localPlayer.destroy()
        disposeRemote()
        sourceRegistry.dispose()
        store.removeState(PlaybackReducer::class, null)
        eventEmitter.emit(PlayerEvent.Inactive())
    }
}
