/*
 * Describes a source loaded into a player: read-only views of its config, timing and tracks,
 * setters that pick tracks and qualities by id, and event subscription. Kotlin callers subscribe
 * with a KClass and a lambda. The Java-facing overrides from JavaEventEmitter convert the Class to
 * a KClass and the listener to a lambda with toAction, then call the Kotlin versions. Instances
 * come from create, which hands the config to CoreEntryPoints.
 */
package com.bitmovin.player.api.source

import com.bitmovin.player.api.CoreEntryPoints
import com.bitmovin.player.api.TimeRange
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.toAction
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlin.reflect.KClass

/**
 * A source that is loaded in a player: its config, state and tracks, and the events it emits.
 */
interface Source : JavaEventEmitter {
    val config: SourceConfig

    /** The duration in seconds. */
    val duration: Double

    /** Whether this is the source that plays. */
    val isActive: Boolean

    val isAttachedToPlayer: Boolean

    val loadingState: LoadingState

    val seekableRange: TimeRange

    val availableAudioTracks: List<AudioTrack>

    val selectedAudioTrack: AudioTrack?

    val availableAudioQualities: List<AudioQuality>

    val selectedAudioQuality: AudioQuality?

    val availableSubtitleTracks: List<SubtitleTrack>

    val selectedSubtitleTrack: SubtitleTrack?

    val availableVideoQualities: List<VideoQuality>

    val selectedVideoQuality: VideoQuality?

    fun getThumbnail(time: Double): Thumbnail?

    fun setAudioTrack(trackId: String)

    fun setAudioQuality(qualityId: String)

    /** Null switches subtitles off. */
    fun setSubtitleTrack(trackId: String?)

    fun removeSubtitleTrack(trackId: String)

    fun setVideoQuality(qualityId: String)

    fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : SourceEvent> off(action: (E) -> Unit)

    /**
     * The unchecked cast widens the class to KClass<SourceEvent> so it fits the Kotlin on. Because
     * generics are erased, a Class that is not a SourceEvent still passes this cast at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>) =
        on(eventClass.kotlin as KClass<SourceEvent>, eventListener.toAction())

    /**
     * Same conversion as on, then forwards to the Kotlin next.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>) =
        next(eventClass.kotlin as KClass<SourceEvent>, eventListener.toAction())

    /**
     * Same conversion as on, then forwards to the Kotlin off with an event class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>) =
        off(eventClass.kotlin as KClass<SourceEvent>, eventListener.toAction())

    /**
     * Takes no event class, so it forwards to the Kotlin off that takes only the action.
     */
    override fun <E : Event> off(eventListener: EventListener<in E>) = off(eventListener.toAction<SourceEvent>())

    /**
     * create is JvmStatic, so Java can call Source.create(config) without going through Companion.
     */
    companion object {
        /**
         * Creates a source for [sourceConfig], to be loaded in a player.
         */
        @JvmStatic
        fun create(sourceConfig: SourceConfig): Source = CoreEntryPoints.createSource(sourceConfig)
    }
}
