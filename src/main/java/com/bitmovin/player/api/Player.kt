/*
 * Declares the player contract: state, track and quality selection, playback and ad control,
 * surface and lifecycle hooks, and event subscription. Kotlin callers subscribe with a KClass and
 * a lambda. The Java overloads at the end turn a Class into a KClass and a listener into an
 * action, then delegate. The companion's create hands construction to the core through
 * CoreEntryPoints.
 */
package com.bitmovin.player.api

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.casting.RemoteControlApi
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.api.event.toAction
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
import com.bitmovin.player.api.vr.VrApi
import kotlin.reflect.KClass

/**
 * The video player: it loads sources or playlists, controls playback, reports its state and
 * emits player and source events. Times are in seconds.
 */
interface Player : RemoteControlApi, JavaEventEmitter {
    /**
     * PlayerView reads its style config to decide whether to show the web UI.
     */
    val config: PlayerConfig

    val isPlaying: Boolean
    val isPaused: Boolean
    val isStalled: Boolean
    val isAd: Boolean
    val isLive: Boolean
    val isMuted: Boolean

    /** The active source, or null when nothing is loaded. */
    val source: Source?
    val playlist: PlaylistApi

    val audio: AudioTrack?
    val availableAudio: List<AudioTrack>
    val audioQuality: AudioQuality?
    val availableAudioQualities: List<AudioQuality>
    val videoQuality: VideoQuality?
    val availableVideoQualities: List<VideoQuality>
    val subtitle: SubtitleTrack?
    val availableSubtitles: List<SubtitleTrack>

    val currentTime: Double
    val duration: Double
    val maxTimeShift: Double
    val timeShift: Double
    val playbackTimeOffsetToRelativeTime: Double
    val playbackTimeOffsetToAbsoluteTime: Double
    var playbackSpeed: Float

    /** Volume from 0 to 100. */
    var volume: Int

    /** The audio quality that is played. */
    val playbackAudioData: AudioQuality?

    /** The video quality that is played. */
    val playbackVideoData: VideoQuality?
    val droppedVideoFrames: Int
    val currentVideoFrameRate: Float

    val buffer: BufferApi
    val lowLatency: LowLatencyApi
    val vr: VrApi

    /**
     * Three overloads take a source config, a prepared source or a playlist config.
     */
    fun load(sourceConfig: SourceConfig)

    fun load(source: Source)

    fun load(playlistConfig: PlaylistConfig)

    fun unload()

    fun play()

    fun pause()

    fun preload()

    fun seek(time: Double)

    /** Shifts a live stream to [offset] seconds from the live edge. */
    fun timeShift(offset: Double)

    fun mute()

    fun unmute()

    fun setAudio(trackId: String)

    fun setAudioQuality(qualityId: String)

    fun setVideoQuality(qualityId: String)

    /** Null or the id of the "off" track switches subtitles off. */
    fun setSubtitle(trackId: String?)

    fun removeSubtitle(trackId: String)

    fun setMaxSelectableVideoBitrate(bitrate: Int)

    fun getThumbnail(time: Double): Thumbnail?

    fun scheduleAd(adItem: AdItem)

    fun skipAd()

    fun setAdViewGroup(group: ViewGroup?)

    /**
     * PlayerView uses the SurfaceHolder overload and passes a typed null to detach, since a bare
     * null would match both.
     */
    fun setSurface(surface: Surface?)

    fun setSurface(holder: SurfaceHolder?)

    /**
     * PlayerView forwards its own onStart, onResume, onPause and onStop here.
     */
    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    /**
     * PlayerView.onDestroy only detaches the player, so calling destroy stays with the player's
     * creator.
     */
    fun destroy()

    /**
     * SubtitleView subscribes to CueEnter and CueExit here and removes them with the
     * single-argument off.
     */
    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit)

    /** Removes [action] from every event class it was subscribed to. */
    fun <E : Event> off(action: (E) -> Unit)

    /**
     * Java bridge: the Class becomes a KClass and the listener an action, then the Kotlin overload
     * runs.
     */
    override fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>) =
        on(eventClass.kotlin, eventListener.toAction())

    override fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>) =
        next(eventClass.kotlin, eventListener.toAction())

    override fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>) =
        off(eventClass.kotlin, eventListener.toAction())

    /**
     * Typed as an action on Event so it fits the single-argument off for any event class.
     */
    override fun <E : Event> off(eventListener: EventListener<in E>) = off(eventListener.toAction<Event>())

    companion object {
        /**
         * Creates a player with [playerConfig].
         *
         * @throws com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException when
         * neither the config nor the application's manifest holds a license key.
         */
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, playerConfig: PlayerConfig = PlayerConfig()): Player =
            CoreEntryPoints.createPlayer(context, playerConfig)
    }
}
