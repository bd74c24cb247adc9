/*
 * Implements PlayerApi while casting by combining store reads with delegation to injected cast
 * services. Playback state, playhead and stall checks come from the PlayerStore, while seek, time
 * shift and speed go to the Cast2 playback service. Live timing values come from the latency
 * controller and the playback time provider. Ad scheduling, ad skipping and bitrate limits only
 * emit an unsupported-feature warning, and release shuts down each injected service.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.ads.PlayerApi
import com.bitmovin.player.core.audio3.AudioQualityProvider
import com.bitmovin.player.core.cast.CastEventBridge
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.cast.CastPlaybackStateSync
import com.bitmovin.player.core.cast.CastSourcesManager
import com.bitmovin.player.core.cast.CastSourcesMapper
import com.bitmovin.player.core.cast.CastTrackHandler
import com.bitmovin.player.core.cast.getConnectedCastSession
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.livedge.PlaybackTimeProvider2
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.state.playback.isActive
import com.bitmovin.player.core.quality.VideoQualityProvider
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import com.google.android.gms.cast.framework.CastContext
import com.bitmovin.player.core.state.getPlaybackState
import com.bitmovin.player.core.state.playhead

internal class CastPlayer(
    private val playerStore: PlayerStore,
    private val castContext: CastContext,
    private val castMessagingService: CastMessagingService,
    private val eventEmitter: EventEmitter3,
    private val configService: ConfigService,
    private val timeService: LiveLatencyController,
    private val playbackTimeProvider: PlaybackTimeProvider2,
    private val playbackService: Cast2,
    private val videoQualityService: VideoQualityProvider,
    private val audioQualityService: AudioQualityProvider,
    private val remoteTrackChangeObserver: CastTrackHandler,
    private val remoteDurationObserver: CastPlaybackStateSync,
    private val lowLatencyApi: LowLatencyApi,
    private val vrApi: VrApi,
    private val castSourcesManager: CastSourcesManager,
    private val castSourcesMapper: CastSourcesMapper,
    private val cafStateConverter: CastEventBridge,
) : PlayerApi {

    private var isAd = false

    /**
     * Re-read from the store on each access, so every getter below sees the latest dispatched
     * state.
     */
    private val playbackState: PlaybackState get() = playerStore.getPlaybackState().playback.value

    override fun isAd(): Boolean = isAd
    override fun getDroppedVideoFrames(): Int = playbackService.droppedFrames
    /**
     * Frame rate is not reported while casting and is always 0.
     */
    override fun getCurrentVideoFrameRate() = 0.0f
    override fun isStalled(): Boolean = playbackState == PlaybackState.Stalled
    override fun getPlaybackVideoData(): VideoQuality? = videoQualityService.getPlaybackVideoData()

    override fun getPlaybackAudioData(): AudioQuality? = audioQualityService.playbackAudioData

    /**
     * Not part of PlayerApi; it forwards to the playback service, which getPlaybackSpeed also
     * reads.
     */
    fun setPlaybackSpeed(value: Float) {
        playbackService.playbackSpeed = value
    }

    override fun play() {
        // A Finished state routes to replay, and the store's playback state is not changed here;
        // any other state goes through the store's play helper with the event emitter.
        if (playbackState == PlaybackState.Finished) {
            // Playback has finished, so the playlist is loaded again.
            playbackService.replay()
        } else {
            playerStore.play(eventEmitter)
        }
    }

    override fun pause() {
        playerStore.pause(eventEmitter, true)
    }

    override fun getPlaybackSpeed(): Float = playbackService.playbackSpeed

    override fun seek(position: Double) {
        playbackService.seek(position)
    }

    override fun timeShift(offset: Double) {
        playbackService.timeShift(offset)
    }

    override fun skipAd() {
        warnUnsupported(eventEmitter, "Skipping an ad is not supported while connected to a cast-compatible device.")
    }

    override fun scheduleAd(adItem: AdItem) {
        warnUnsupported(
            eventEmitter,
            "Scheduling an ad is not supported while connected to a cast-compatible device.",
        )
    }

    fun limitVideoBitrate(maximumBitrateInBits: Int) {
        warnUnsupported(
            eventEmitter,
            "Limiting the maximum selectable video bitrate is not supported while connected to a cast-compatible device.",
        )
    }

    /**
     * True only for exactly Paused. isPlaying below uses isActive, so a state that is neither
     * Paused nor accepted by isActive makes both return false.
     */
    override fun isPaused(): Boolean = playbackState == PlaybackState.Paused

    override fun isPlaying(): Boolean = playbackState.isActive()

    /**
     * Playhead value taken from the store, not queried from the receiver.
     */
    override fun getCurrentTime(): Double = playerStore.getPlaybackState().playhead.value

    override fun isLive(): Boolean = playbackService.isLive

    override fun getMaxTimeShift(): Double = timeService.maxTimeShift

    override fun getTimeShift(): Double = timeService.timeShift

    /**
     * Live offset is not available while casting and is always null.
     */
    override fun getLiveOffset(): Double? = null

    override fun getPlaybackTimeOffsetToRelativeTime() = playbackTimeProvider.playbackTimeOffsetToRelativeTime

    override fun getPlaybackTimeOffsetToAbsoluteTime() = playbackTimeProvider.playbackTimeOffsetToAbsoluteTime

    override fun getLowLatency(): LowLatencyApi = lowLatencyApi

    fun getVrApi(): VrApi = vrApi

    /**
     * Stops playback on the connected cast session.
     */
    fun stopRemote() {
        // Without a connected session or remote media client this returns without doing anything.
        val session = getConnectedCastSession(castContext) ?: return

        session.remoteMediaClient?.also {
            it.stop()
        }
    }

    /**
     * Disposes all cast related services.
     */
    fun release() {
        // Messaging and source services are released first, then track handling, playback and
        // timing, then the quality providers, and finally the duration sync. The remote session
        // itself is not stopped here; that needs stopRemote.
        castMessagingService.dispose()
        castSourcesManager.dispose()
        castSourcesMapper.destroy()
        cafStateConverter.dispose()

        remoteTrackChangeObserver.dispose()

        playbackService.dispose()
        playbackTimeProvider.dispose()
        timeService.dispose()

        videoQualityService.dispose()
        audioQualityService.dispose()

        remoteDurationObserver.dispose()
    }
}
