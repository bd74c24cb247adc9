/*
 * Turns a wrapped Player into a source of ad playback callbacks: every Player member is forwarded
 * unchanged to the wrapped instance, and at construction the class subscribes to its error, pause,
 * play, playing, finished, source-loaded and time-changed events. Each of those events is passed
 * on to every registered AdPlaybackListener, except time changes, which go to an AdQuartileTracker
 * that reads the listener set, current time and duration through lambdas. The shared state is the
 * listener set and the firstPlay flag, which loadUrl resets so that the next Play on a new URL is
 * reported as onAdStart.
 */
package com.bitmovin.player.core.ads

import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.ads2.AdPlaybackListener

import kotlin.reflect.KClass

internal class AdAwarePlayer(private val player: Player): Player {

    /**
     * Read-only set that is replaced, not mutated, on each add or remove, so a forEach already
     * running keeps iterating its old snapshot even if a listener adds or removes one during a
     * callback.
     */
    private var videoAdPlayerCallbacks: Set<AdPlaybackListener> = setOf()
    /**
     * The lambdas are evaluated on every tracker call, so the tracker sees listeners added after
     * construction and the live position and duration of the wrapped player.
     */
    private val timeTracker: AdQuartileTracker = AdQuartileTracker(
        getVideoAdPlayerCallbacks = { videoAdPlayerCallbacks.toList() },
        getCurrentTime = ::currentTime,
        getDuration = ::duration)
    /**
     * True until the first Play event after construction or after loadUrl. That first Play maps to
     * onAdStart and every later Play maps to onAdResume.
     */
    private var firstPlay = true

    /**
     * Runs after the fields above are initialized; on forwards to the wrapped player, so these
     * handlers are registered directly on it.
     */
    init {
        on(PlayerEvent.Error::class) { onError(it) }
        on(PlayerEvent.Paused::class) { onPaused(it) }
        on(PlayerEvent.Play::class) { onPlay(it) }
        on(PlayerEvent.Playing::class) { onPlaying(it) }
        on(PlayerEvent.PlaybackFinished::class) { onPlaybackFinished(it) }
        on(SourceEvent.Loaded::class) { onSourceLoaded(it) }
        on(PlayerEvent.TimeChanged::class) { onTimeChanged(it) }
    }

    /**
     * Membership is decided by equality, so adding an equal listener twice is ignored and removal
     * needs an equal instance; notification order follows insertion order.
     */
    fun addVideoAdPlayerCallback(videoAdPlayerCallback: AdPlaybackListener) {
        videoAdPlayerCallbacks += videoAdPlayerCallback
    }

    fun removeVideoAdPlayerCallback(videoAdPlayerCallback: AdPlaybackListener) {
        videoAdPlayerCallbacks -= videoAdPlayerCallback
    }

    /**
     * Not triggered by any player event handled here; callers invoke it and notifyContentResume
     * themselves.
     */
    fun notifyContentComplete() {
        videoAdPlayerCallbacks.forEach {
            it.onContentComplete()
        }
    }

    fun notifyContentResume() {
        videoAdPlayerCallbacks.forEach {
            it.onContentResume()
        }
    }

    private fun notifyError() {
        videoAdPlayerCallbacks.forEach {
            it.onAdError()
        }
    }

    /**
     * The error details are not forwarded; every listener only receives onAdError.
     */
    private fun onError(error: PlayerEvent.Error) {
        notifyError()
    }

    /**
     * Listeners receive the time carried by the pause event, not a fresh read of currentTime.
     */
    private fun onPaused(paused: PlayerEvent.Paused) {
        videoAdPlayerCallbacks.forEach {
            it.onAdPause(paused.time)
        }
    }

    /**
     * With listener A registered, the first Play calls A.onAdStart() and a Play after a pause
     * calls A.onAdResume(time).
     */
    private fun onPlay(play: PlayerEvent.Play) {
        videoAdPlayerCallbacks.forEach {
            if (firstPlay) {
                it.onAdStart()
            } else {
                it.onAdResume(play.time)
            }
        }
        // Cleared after the loop so that every listener in one Play takes the same branch; it is
        // cleared even with no listeners, so a listener added later only ever sees onAdResume.
        firstPlay = false
    }

    private fun onPlaying(playing: PlayerEvent.Playing) {
        videoAdPlayerCallbacks.forEach {
            it.onAdPlaying(playing.time)
        }
    }

    /**
     * firstPlay is not restored here, so replaying the same source without loadUrl reports its
     * Play as a resume.
     */
    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        videoAdPlayerCallbacks.forEach {
            it.onAdEnd()
        }
    }

    /**
     * Fires for any source load on the wrapped player, including loads that were not started
     * through loadUrl.
     */
    private fun onSourceLoaded(loaded: SourceEvent.Loaded) {
        videoAdPlayerCallbacks.forEach {
            it.onAdLoaded()
        }
    }

    /**
     * Time updates are the only events routed to the tracker; the other handlers notify listeners
     * directly.
     */
    private fun onTimeChanged(changed: PlayerEvent.TimeChanged) {
        timeTracker.onEvent(changed)
    }

    /**
     * Listeners receive onSourceChanged with the derived config before the load is issued, and the
     * play flag is reset afterwards.
     */
    fun loadUrl(url: String) {
        // Falls back to a progressive source when the type cannot be derived from the URL
        val sourceConfig = try {
            SourceConfig.fromUrl(url)
        } catch (e: IllegalArgumentException) {
            SourceConfig(url, SourceType.Progressive)
        }

        videoAdPlayerCallbacks.forEach {
            it.onSourceChanged(sourceConfig)
        }

        // Goes through this class's load override, which forwards to the wrapped player.
        load(sourceConfig)
        // Reset so the next Play on the new source reaches listeners as onAdStart rather than
        // onAdResume.
        firstPlay = true
    }

    /**
     * The overrides from here on forward each call unchanged to the wrapped player and do not
     * notify ad listeners themselves.
     */
    override fun load(playlistConfig: PlaylistConfig) {
        player.load(playlistConfig)
    }

    override fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>) {
        player.next(eventClass, eventListener)
    }

    override fun <E : Event> off(eventListener: EventListener<in E>) {
        player.off(eventListener)
    }

    /**
     * The handlers registered in init pass through here, so they live on the wrapped player
     * alongside any handlers added by callers.
     */
    override fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>) {
        player.on(eventClass, eventListener)
    }

    override fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    override fun load(source: Source) {
        player.load(source)
    }

    override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) {
        player.next(eventClass, action)
    }

    override fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>) {
        player.off(eventClass, eventListener)
    }

    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) {
        player.on(eventClass, action)
    }

    override fun setSurface(holder: SurfaceHolder?) {
        player.setSurface(holder)
    }

    /**
     * Unlike loadUrl, this neither sends onSourceChanged nor resets firstPlay, so Plays after such
     * a load are reported as resumes.
     */
    override fun load(sourceConfig: SourceConfig) {
        player.load(sourceConfig)
    }

    override fun <E : Event> off(action: (E) -> Unit) {
        player.off(action)
    }

    override fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) {
        player.off(eventClass, action)
    }

    override fun castStop() {
        player.castStop()
    }

    override fun castVideo() {
        player.castVideo()
    }

    override fun destroy() {
        player.destroy()
    }

    override val audio: AudioTrack? get() = player.audio

    override val audioQuality: AudioQuality? get() = player.audioQuality

    override val availableAudio: List<AudioTrack> get() = player.availableAudio

    override val availableAudioQualities: List<AudioQuality> get() = player.availableAudioQualities

    override val availableSubtitles: List<SubtitleTrack> get() = player.availableSubtitles

    override val availableVideoQualities: List<VideoQuality> get() = player.availableVideoQualities

    override val buffer: BufferApi get() = player.buffer

    override val config: PlayerConfig get() = player.config

    /**
     * Read by the time tracker through a property reference, so each tracker call gets the wrapped
     * player's current position.
     */
    override val currentTime: Double get() = player.currentTime

    override val currentVideoFrameRate: Float get() = player.currentVideoFrameRate

    override val droppedVideoFrames: Int get() = player.droppedVideoFrames

    /**
     * Also read by the tracker through a property reference, together with currentTime.
     */
    override val duration: Double get() = player.duration

    override val lowLatency: LowLatencyApi get() = player.lowLatency

    override val maxTimeShift: Double get() = player.maxTimeShift

    override val playbackAudioData: AudioQuality? get() = player.playbackAudioData


    override val playbackTimeOffsetToAbsoluteTime: Double get() = player.playbackTimeOffsetToAbsoluteTime

    override val playbackTimeOffsetToRelativeTime: Double get() = player.playbackTimeOffsetToRelativeTime

    override val playbackVideoData: VideoQuality? get() = player.playbackVideoData

    override val playlist: PlaylistApi get() = player.playlist

    override val source: Source? get() = player.source

    override val subtitle: SubtitleTrack? get() = player.subtitle

    override fun getThumbnail(time: Double): Thumbnail? = player.getThumbnail(time)

    override val timeShift: Double get() = player.timeShift

    override val videoQuality: VideoQuality? get() = player.videoQuality

    override val vr: VrApi get() = player.vr

    override val isAd: Boolean get() = player.isAd

    override val isCastAvailable: Boolean get() = player.isCastAvailable

    override val isCasting: Boolean get() = player.isCasting

    override val isLive: Boolean get() = player.isLive

    override val isMuted: Boolean get() = player.isMuted

    override val isPaused: Boolean get() = player.isPaused

    override val isPlaying: Boolean get() = player.isPlaying

    override val isStalled: Boolean get() = player.isStalled

    override fun mute() {
        player.mute()
    }

    override fun onPause() {
        player.onPause()
    }

    override fun onResume() {
        player.onResume()
    }

    override fun onStart() {
        player.onStart()
    }

    override fun onStop() {
        player.onStop()
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun preload() {
        player.preload()
    }

    override fun removeSubtitle(trackId: String) {
        player.removeSubtitle(trackId)
    }

    override fun scheduleAd(adItem: AdItem) {
        player.scheduleAd(adItem)
    }

    override fun seek(time: Double) {
        player.seek(time)
    }

    override fun setAdViewGroup(viewGroup: ViewGroup?) {
        player.setAdViewGroup(viewGroup)
    }

    override fun setAudio(trackId: String) {
        player.setAudio(trackId)
    }

    override fun setAudioQuality(qualityId: String) {
        player.setAudioQuality(qualityId)
    }

    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) {
        player.setMaxSelectableVideoBitrate(maxBitrate)
    }

    /**
     * Getter and setter both forward, so the wrapper keeps no speed value of its own.
     */
    override var playbackSpeed: Float
        get() = player.playbackSpeed
        set(value) {
            player.playbackSpeed = value
        }

    override fun setSubtitle(trackId: String?) {
        player.setSubtitle(trackId)
    }

    override fun setVideoQuality(qualityId: String) {
        player.setVideoQuality(qualityId)
    }

    override var volume: Int
        get() = player.volume
        set(value) {
            player.volume = value
        }

    override fun skipAd() {
        player.skipAd()
    }

    override fun timeShift(time: Double) {
        player.timeShift(time)
    }

    /**
     * firstPlay is left unchanged here; only loadUrl sets it back to true.
     */
    override fun unload() {
        player.unload()
    }

    override fun unmute() {
        player.unmute()
    }
}
