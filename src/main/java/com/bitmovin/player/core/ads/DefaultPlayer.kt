/*
 * Implements the public player facade on top of a per-load playback object, which holds the
 * player's one piece of changing state. Each `load` builds a playlist through `playerComponent`,
 * so `setPlayerComponent` must run first, and stores the playlist's source provider in `playback`.
 * Most getters read from `playback` and fall back to fixed defaults or empty API objects when
 * nothing is loaded, while most commands first check `destroyed` and then `requirePlayback`.
 * Volume and mute commands go to `store`, choosing remote or local by cast connection state.
 * Player and source errors are re-posted to `mainHandler`, where they unload playback, and
 * licensing errors also destroy the player.
 */
package com.bitmovin.player.core.ads

import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.EmptyPlaylistException
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.plugin.DefaultExtensionPoint
import com.bitmovin.player.base.internal.plugin.ExtensionPoint
import com.bitmovin.player.base.internal.plugin.Plugin
import com.bitmovin.player.core.ads2.AdViewGroupHolder
import com.bitmovin.player.core.cast.CastControls
import com.bitmovin.player.core.cast.CastSessionRegistration
import com.bitmovin.player.core.cast.RemoteVolumeProcessingService
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.di.PlayerHost
import com.bitmovin.player.core.error.PlayerException.PlayerErrorException
import com.bitmovin.player.core.error.PlayerException.SourceErrorException
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.factory.DeficiencyService
import com.bitmovin.player.core.factory.UnsupportedOperationReporter
import com.bitmovin.player.core.factory2.DisabledSourceList
import com.bitmovin.player.core.licensing.LicensingService
import com.bitmovin.player.core.lowlatency.NoOpLowLatencyApi
import com.bitmovin.player.core.clock.PlaybackConfig2
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.PlayerApi
import com.bitmovin.player.core.playback.VolumeController
import com.bitmovin.player.core.drm.DrmSessionManagerCache
import com.bitmovin.player.core.state.CastStore
import com.bitmovin.player.core.state.PlayerCommand
import com.bitmovin.player.core.state.getLocalOrRemoteVolume
import com.bitmovin.player.core.subtitle2.SubtitleConstants
import com.google.android.exoplayer2.util.EventLogger

import kotlin.reflect.KClass

/**
 * Nullable dependencies stand for optional features: without `remoteControlApi`, the cast commands
 * report an unsupported feature, and without `adViewGroupHolder`, ad view groups are ignored.
 */
@Suppress("LargeClass")
internal class DefaultPlayer(
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val eventEmitter: EventEmitter3,
    private val store: CastStore,
    private val configService: ConfigService,
    private val deficiencyService: DeficiencyService,
    private val licensingService: LicensingService?,
    private val limitedBufferApi: BufferApi,
    private val exoPlayer: ExoPlayerWrapper,
    private val clockSynchronizationService: PlaybackConfig2,
    private val localVolumeProcessingService: VolumeController,
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val vrApi: VrApi,
    private val emptyPlaylistApi: DisabledSourceList,
    private val emptyLowLatencyApi: NoOpLowLatencyApi,
    private val adViewGroupHolder: AdViewGroupHolder?,
    private var remoteVolumeProcessingService: RemoteVolumeProcessingService?,
    private val remoteControlApi: CastControls?,
    private val remoteConnectionStateObserver: CastSessionRegistration?,
) : Player, ExtensionPoint {
    /**
     * Only `loadPlaylist` reads this field. If `load` runs before `setPlayerComponent`, the
     * uninitialized access is caught by `runCatching`, then rethrown by `handleLoadError`, because
     * it is neither a player nor a source error exception.
     */
    private lateinit var playerComponent: PlayerHost

    /**
     * This is null before the first load, after `unload`, after destroy, and after a load whose
     * playlist creation failed, because `loadPlaylist` clears it before assigning it.
     */
    private var playback: PlayerApi? = null
    /**
     * Set only by `destroyPlayer` and never reset, so a destroyed instance stays unusable.
     */
    private var destroyed: Boolean = false

    private val extensionPoint = DefaultExtensionPoint()

    /**
     * After destroy this returns the constructor config rather than `configService`, which may
     * hold options applied by a later `load`.
     */
    override val config: PlayerConfig get() = if (destroyed) playerConfig else configService.getConfig()

    /**
     * With no playback, every state flag reads false.
     */
    override val isPlaying: Boolean get() = playback?.isPlaying ?: false
    override val isPaused: Boolean get() = playback?.isPaused ?: false
    override val isStalled: Boolean get() = playback?.isStalled ?: false
    override val isAd: Boolean get() = playback?.isAd ?: false
    override val isLive: Boolean get() = playback?.source?.isLive ?: false

    /**
     * Both report false after destroy, whatever the cast controls say, and also when no cast
     * controls were supplied.
     */
    override val isCastAvailable: Boolean get() = !destroyed && (remoteControlApi?.isCastAvailable == true)
    override val isCasting: Boolean get() = !destroyed && (remoteControlApi?.isCasting == true)

    override val source: CastSource? get() = playback?.source
    /**
     * With no playback, this falls back to the injected `emptyPlaylistApi` instead of returning
     * null.
     */
    override val playlist get() = playback?.playlist ?: emptyPlaylistApi

    override val audio: AudioTrack? get() = playback?.source?.selectedAudioTrack
    override val availableAudio: List<AudioTrack> get() = playback?.source?.availableAudioTracks.orEmpty()
    override val videoQuality: VideoQuality? get() = playback?.source?.selectedVideoQuality
    override val subtitle: SubtitleTrack?
        get() {
            // Null means nothing is loaded. With a loaded playback but no selected track or no
            // source, the value is `SubtitleConstants.NONE`, which stands for the "off" choice.
            val activePlayback = playback ?: return null
            return activePlayback.source?.selectedSubtitleTrack ?: SubtitleConstants.NONE
        }

    /**
     * The NONE entry is appended so "off" can be selected. If either playback or its source is
     * missing, the list is empty and has no NONE entry.
     */
    override val availableSubtitles: List<SubtitleTrack>
        get() = playback?.source?.availableSubtitleTracks?.plus(listOf(SubtitleConstants.NONE)) ?: emptyList()

    override val availableAudioQualities: List<AudioQuality>
        get() = playback?.source?.availableAudioQualities.orEmpty()
    override val audioQuality: AudioQuality? get() = playback?.source?.selectedAudioQuality
    override val availableVideoQualities: List<VideoQuality>
        get() = playback?.source?.availableVideoQualities.orEmpty()

    override val currentTime: Double get() = playback?.currentTime ?: 0.0
    /**
     * During an ad this reports the ad's length rather than the content's. -1.0 marks an unknown
     * duration, for example when nothing is loaded.
     */
    override val duration: Double
        get() = (if (isAd) playback?.adDuration else playback?.source?.duration) ?: -1.0
    /**
     * Negative infinity is the value without playback, for both the time-shift limit and the
     * current shift.
     */
    override val maxTimeShift: Double get() = playback?.maxTimeShift ?: Double.NEGATIVE_INFINITY
    override val timeShift: Double get() = playback?.timeShift ?: Double.NEGATIVE_INFINITY
    override val playbackTimeOffsetToRelativeTime: Double get() = playback?.playbackTimeOffsetToRelativeTime ?: 0.0
    override val playbackTimeOffsetToAbsoluteTime: Double get() = playback?.playbackTimeOffsetToAbsoluteTime ?: 0.0

    /**
     * Reads 1.0 when nothing is loaded, and writes are dropped silently in that case, without the
     * unsupported-operation report that commands give.
     */
    override var playbackSpeed: Float
        get() = playback?.playbackSpeed ?: 1.0f
        set(value) { playback?.playbackSpeed = value }

    override val playbackAudioData: AudioQuality? get() = playback?.playbackAudioData
    override val playbackVideoData: VideoQuality? get() = playback?.playbackVideoData

    override val droppedVideoFrames: Int get() = playback?.droppedVideoFrames ?: 0
    override val currentVideoFrameRate: Float get() = playback?.currentVideoFrameRate ?: 0.0f

    /**
     * Without playback, buffer, low-latency and VR access go to the injected fallback objects.
     */
    override val buffer: BufferApi get() = playback?.buffer ?: limitedBufferApi
    override val lowLatency: LowLatencyApi get() = playback?.lowLatency ?: emptyLowLatencyApi

    override val vr: VrApi get() = playback?.vr ?: vrApi

    /**
     * Both player-level and source-level errors go through the same handler, so either kind
     * unloads playback.
     */
    init {
        eventEmitter.on(PlayerEvent.Error::class, ::onError)
        eventEmitter.on(SourceEvent.Error::class, ::onError)

        licensingService?.initialize()

        if (playerConfig.tweaksConfig.enableExoPlayerDebugLogging) {
            exoPlayer.addAnalyticsListener(EventLogger("ExoPlayerLog"))
        }
    }

    /**
     * The handling is posted rather than run inline. It therefore runs on the main thread, after
     * the emitter has finished dispatching the error.
     */
    private fun onError(event: ErrorEvent) {
        mainHandler.post {
            handleErrorEvent(event)
        }
    }

    /**
     * Teardown runs once. The flag is set before any work, so calls made from inside teardown hit
     * the destroyed guard. The Destroy event is emitted before playback is cleared, and the
     * underlying ExoPlayer is released last, after every service that may use it has been
     * disposed.
     */
    private fun destroyPlayer() {
        if (destroyed) {
            return
        }
        destroyed = true

        store.dispatch(PlayerCommand.Destroy)
        eventEmitter.emit(PlayerEvent.Destroy())
        clearPlayback()
        licensingService?.dispose()
        clockSynchronizationService.dispose()
        localVolumeProcessingService.dispose()
        remoteVolumeProcessingService?.dispose()
        remoteVolumeProcessingService = null
        remoteConnectionStateObserver?.dispose()
        drmSessionManagerCache.clear()
        exoPlayer.release()
    }

    /**
     * Autoplay is skipped while a cast session is connecting or connected. Otherwise it reads the
     * current config, which `loadPlaylist` has just updated through `setOptions`. If the load
     * failed, `playback` is null and nothing plays.
     */
    private fun startAutoplay() {
        if (store.state.connectionState.value.isConnectingOrConnected()) {
            return
        }

        if (configService.getConfig().playbackConfig.isAutoplayEnabled) {
            playback?.play()
        }
    }

    /**
     * The field is nulled before `dispose` runs. Code that reads `playback` during disposal then
     * sees no playback, and a repeated call disposes nothing.
     */
    private fun clearPlayback() {
        val disposable = playback
        playback = null
        disposable?.dispose()
    }

    override fun castStop() {
        if (rejectIfDestroyed("castStop")) {
            return
        }

        // The elvis branch runs when no cast controls were configured.
        remoteControlApi?.castStop() ?: emitFeatureUnsupported(eventEmitter, "Casting is not supported as it is not configured.")
    }

    override fun castVideo() {
        if (rejectIfDestroyed("castVideo")) {
            return
        }

        remoteControlApi?.castVideo() ?: emitFeatureUnsupported(eventEmitter, "Casting is not supported as it is not configured.")
    }

    /**
     * A second call does not repeat teardown. It emits an incorrect-API-usage event instead.
     */
    override fun destroy() {
        if (rejectIfDestroyed("destroy")) {
            return
        }

        destroyPlayer()
    }

    /**
     * A single source is wrapped in a one-item playlist, so all load paths meet in
     * `load(PlaylistConfig)`.
     */
    override fun load(source: Source) = load(PlaylistConfig(listOf(source)))

    override fun mute() {
        if (rejectIfDestroyed("mute")) {
            return
        }

        // Only the fully Connected state targets the remote volume. While the session is still
        // connecting, the local volume is muted.
        if (store.state.connectionState.value == ConnectionState.Connected) {
            store.dispatch(PlayerCommand.MuteRemoteVolume)
        } else {
            store.dispatch(PlayerCommand.MuteLocalVolume)
        }
    }

    override fun onPause() {
        // No-op.
    }

    override fun onResume() {
        if (rejectIfDestroyed("onResume")) {
            return
        }

        // The app is in the foreground again
        store.dispatch(PlayerCommand.SetAppInBackground(false))

        // Only ad playback resumes automatically. Content paused by `onStop` stays paused.
        if (playback?.isAd == true) {
            // Resume ad playback when returning to the foreground
            playback?.play()
        }
    }

    override fun onStart() {
        if (rejectIfDestroyed("onStart")) {
            return
        }

        // The app is in the foreground
        store.dispatch(PlayerCommand.SetAppInBackground(false))
    }

    override fun onStop() {
        if (rejectIfDestroyed("onStop")) {
            return
        }

        // The app went to the background
        store.dispatch(PlayerCommand.SetAppInBackground(true))

        // Content is paused only while it is playing with no cast connection, so cast playback
        // keeps going in the background. Ads are always paused, and `onResume` restarts them.
        if (
            (playback?.isPlaying == true && store.state.connectionState.value == ConnectionState.Disconnected) ||
            playback?.isAd == true
        ) {
            playback?.pause()
        }
    }

    override fun pause() {
        if (rejectIfDestroyed("pause")) {
            return
        }

        // With no playback, `requirePlayback` has already reported the unsupported call and
        // returned null, so the safe call does nothing.
        requirePlayback("pause")?.pause()
    }

    override fun play() {
        if (rejectIfDestroyed("play")) {
            return
        }

        requirePlayback("play")?.play()
    }

    override fun preload() {
        if (rejectIfDestroyed("preload")) {
            return
        }

        requirePlayback("preload")?.preload()
    }

    override fun removeSubtitle(trackId: String) {
        if (rejectIfDestroyed("removeSubtitle")) {
            return
        }

        requirePlayback("removeSubtitle")?.source?.removeSubtitleTrack(trackId)
    }

    override fun scheduleAd(adItem: AdItem) {
        if (rejectIfDestroyed("scheduleAd")) {
            return
        }

        // As with the other commands, nothing is scheduled when no playback exists.
        requirePlayback("scheduleAd")?.let { activePlayback ->
            activePlayback.scheduleAd(adItem)
        }
    }

    override fun seek(position: Double) {
        if (rejectIfDestroyed("seek")) {
            return
        }

        // The playback check runs first, so seeking with nothing loaded reports an unsupported
        // operation rather than an ad or live error.
        val activePlayback = requirePlayback("seek") ?: return

        // The ad check comes before the live check. During an ad in a live stream, the
        // incorrect-usage message wins.
        if (isAd) {
            emitIncorrectApiUsage(eventEmitter, "Seeking is not allowed during an active ad.")
        } else if (isLive) {
            UnsupportedOperationReporter.reportUnsupportedOperation(eventEmitter)
        } else {
            // Negative positions are clamped to the start, for example -5.0 becomes 0.0. No upper
            // bound is applied here.
            activePlayback.seek(if (position < 0) 0.0 else position)
        }
    }

    override fun setAdViewGroup(group: ViewGroup?) {
        if (rejectIfDestroyed("setAdViewGroup")) {
            return
        }

        // This works without any loaded playback. It is dropped when no holder was supplied.
        adViewGroupHolder?.setViewGroup(group)
    }

    override fun setAudio(trackId: String) {
        if (rejectIfDestroyed("setAudio")) {
            return
        }

        requirePlayback("setAudio")?.source?.setAudioTrack(trackId)
    }

    override fun setAudioQuality(qualityId: String) {
        if (rejectIfDestroyed("setAudioQuality")) {
            return
        }

        requirePlayback("setAudioQuality")?.source?.setAudioQuality(qualityId)
    }

    override fun setMaxSelectableVideoBitrate(bitrate: Int) {
        if (rejectIfDestroyed("setMaxSelectableVideoBitrate")) {
            return
        }

        requirePlayback("setMaxSelectableVideoBitrate")?.setMaxSelectableVideoBitrate(bitrate)
    }

    override fun setSubtitle(trackId: String?) {
        if (rejectIfDestroyed("setSubtitle")) {
            return
        }

        // The NONE sentinel's id is turned into null, which means subtitles off. A null `trackId`
        // also passes through as null.
        val targetId = if (trackId == SubtitleConstants.NONE.id) null else trackId
        requirePlayback("setSubtitle")?.source?.setSubtitleTrack(targetId)
    }

    override fun setSurface(surface: Surface?) {
        if (rejectIfDestroyed("setSurface")) {
            return
        }

        // Surfaces go straight to ExoPlayer, so they can be set before any source is loaded.
        exoPlayer.setVideoSurface(surface)
    }

    override fun setSurface(holder: SurfaceHolder?) {
        if (rejectIfDestroyed("setSurface")) {
            return
        }

        exoPlayer.setVideoSurfaceHolder(holder)
    }

    override fun setVideoQuality(qualityId: String) {
        if (rejectIfDestroyed("setVideoQuality")) {
            return
        }

        requirePlayback("setVideoQuality")?.source?.setVideoQuality(qualityId)
    }

    /**
     * The getter has no destroyed guard and reads whichever volume `getLocalOrRemoteVolume`
     * selects from store state.
     */
    override var volume: Int
        get() = store.state.getLocalOrRemoteVolume().value
        set(value) {
            if (rejectIfDestroyed("setVolume")) {
                return
            }

            // As with mute, only the Connected state sets the remote volume.
            if (store.state.connectionState.value == ConnectionState.Connected) {
                store.dispatch(PlayerCommand.SetRemoteVolume(value))
            } else {
                store.dispatch(PlayerCommand.SetLocalVolume(value))
            }
        }

    /**
     * This reads the remote mute flag only when fully Connected, matching the routing in `mute`
     * and `unmute`.
     */
    override val isMuted: Boolean
        get() = if (store.state.connectionState.value == ConnectionState.Connected) {
            store.state.remoteVolume.value.muted
        } else {
            store.state.localVolume.value.muted
        }

    override fun skipAd() {
        if (rejectIfDestroyed("skipAd")) {
            return
        }

        requirePlayback("skipAd")?.skipAd()
    }

    override fun timeShift(offset: Double) {
        if (rejectIfDestroyed("timeShift")) {
            return
        }

        // With nothing loaded, this reports an unsupported operation before the live check.
        val activePlayback = requirePlayback("timeShift") ?: return

        if (isLive) {
            activePlayback.timeShift(offset)
        } else {
            // VOD sources get an incorrect-usage event rather than an exception.
            emitIncorrectApiUsage(eventEmitter, "Time shifting is only allowed in live sources.")
        }
    }

    override fun unload() {
        if (rejectIfDestroyed("unload")) {
            return
        }

        // The playback is unloaded first and then disposed by `clearPlayback`, so later getters
        // return their no-playback defaults.
        requirePlayback("unload")?.let { activePlayback ->
            activePlayback.unload()
            clearPlayback()
        }
    }

    override fun unmute () {
        if (rejectIfDestroyed("unmute")) {
            return
        }

        if (store.state.connectionState.value == ConnectionState.Connected) {
            store.dispatch(PlayerCommand.UnmuteRemoteVolume)
        } else {
            store.dispatch(PlayerCommand.UnmuteLocalVolume)
        }
    }

    /**
     * Returns null with no playback or no source, without reporting unsupported use.
     */
    override fun getThumbnail(time: Double): Thumbnail? = playback?.source?.getThumbnail(time)

    /**
     * Must be called before any `load`, because `loadPlaylist` reads the lateinit
     * `playerComponent`.
     */
    fun setPlayerComponent(playerComponent: PlayerHost) {
        this.playerComponent = playerComponent
    }

    override fun load(sourceConfig: SourceConfig) {
        load(PlaylistConfig(listOf(Source.create(sourceConfig))))
    }

    override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) {
        if (rejectIfDestroyed("next")) {
            return
        }

        // The handler is removed after its first matching event.
        eventEmitter.subscribeOnce(eventClass, action)
    }

    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) {
        if (rejectIfDestroyed("on")) {
            return
        }

        eventEmitter.subscribe(eventClass, action)
    }

    override fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) {
        if (rejectIfDestroyed("off")) {
            return
        }

        eventEmitter.off(eventClass, action)
    }

    override fun load(playlistConfig: PlaylistConfig) {
        if (rejectIfDestroyed("load")) {
            return
        }

        // An empty playlist is thrown as an exception rather than emitted as an event. This check
        // runs only when the player is not destroyed.
        if (playlistConfig.sources.isEmpty()) {
            throw EmptyPlaylistException()
        }

        loadPlaylist(playlistConfig)
    }

    /**
     * Any previous playback is disposed before the new playlist is built. Options are applied
     * before creation, so the factory and `startAutoplay` both see them.
     */
    private fun loadPlaylist(config: PlaylistConfig) {
        clearPlayback()
        configService.setOptions(config.options)
        runCatching {
            val activePlaylist = playerComponent.playlistFactory.create(config)
            // The playlist is registered in its own source registry before its source provider is
            // exposed as `playback`.
            activePlaylist.sourceRegistry.register(activePlaylist)
            playback = activePlaylist.sourceProvider
        }.onFailure { throwable ->
            handleLoadError(config, throwable)
        }

        // Player and source error exceptions are handled by `handleLoadError`, and execution
        // reaches this line, so Active is still emitted and autoplay finds no playback. Any other
        // exception is rethrown from `handleLoadError` and skips both steps.
        eventEmitter.emit(PlayerEvent.Active())
        startAutoplay()
    }

    override fun <E : Event> off(action: (E) -> Unit) {
        if (rejectIfDestroyed("off")) {
            return
        }

        eventEmitter.off(action)
    }

    /**
     * Returns true when the call must be dropped, emitting for example "...therefore play has no
     * effect."
     */
    private fun rejectIfDestroyed(apiName: String): Boolean {
        if (!destroyed) return false

        val message = "The player was destroyed and must not be used any more, therefore %s has no effect."
        emitIncorrectApiUsage(eventEmitter, message.format(apiName))
        return true
    }

    /**
     * Player errors go to the deficiency service. A source error is emitted on the emitter of the
     * playlist source whose id matches `sourceId`, and is dropped if none matches. Anything else
     * is rethrown.
     */
    private fun handleLoadError(playlistConfig: PlaylistConfig, t: Throwable): Unit? =
        when (t) {
            is PlayerErrorException -> {
                deficiencyService.handle(t.errorEvent)
            }
            is SourceErrorException -> {
                val sources = playlistConfig.toInternalSources()
                val source = sources.find { it.id == t.sourceId }
                source?.eventEmitter?.emit(t.errorEvent)
            }
            else -> throw t
        }

    /**
     * Every error unloads playback. When nothing is loaded, `unload` reports an unsupported
     * operation, and after destroy it emits an incorrect-usage event.
     */
    private fun handleErrorEvent(event: ErrorEvent) {
        unload()
        val code = event.code
        // Licensing errors destroy the player
        if (code == PlayerErrorCode.LicenseKeyNotFound || code == PlayerErrorCode.LicenseAuthenticationFailed) {
            destroy()
            if (!destroyed) {
                destroyPlayer()
            }
        }
    }

    /**
     * Returns the current playback. When it is null, an unsupported-operation event naming
     * `apiName` is emitted and null is returned, so callers can chain with `?.`.
     */
    private fun requirePlayback(apiName: String): PlayerApi? {
        val activePlayback = playback
        if (activePlayback == null) {
            UnsupportedOperationReporter.reportUnsupportedOperation(eventEmitter, apiName)
        }

        return activePlayback
    }

    /**
     * Plugin calls go to the extension point without the destroyed guard, so they still work after
     * destroy.
     */
    override fun <T : Plugin> getPlugin(type: KClass<T>): T? = extensionPoint.getPlugin(type)
    override fun addPlugin(plugin: Plugin) = extensionPoint.addPlugin(plugin)
    override fun <T : Plugin> removePlugin(type: KClass<T>): T? = extensionPoint.removePlugin(type)
}
