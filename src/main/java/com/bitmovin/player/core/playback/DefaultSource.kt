/*
 * Holds a source's config and event binder, and answers state queries and forwards track changes
 * through an optional SourceBundle that setSourceListener sets and release clears. Reads go
 * through the bundle's store. When the source is detached, lists come back empty, optional values
 * come back null, and some properties throw. While the remote connection is connected or
 * disconnecting, the casting branches either read the remote tracks from the store or emit a
 * Warning event and return a fixed fallback. Plugin calls go to a private DefaultExtensionPoint,
 * and event subscriptions go to the event binder.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.TimeRange
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.plugin.DefaultExtensionPoint
import com.bitmovin.player.base.internal.plugin.ExtensionPoint
import com.bitmovin.player.base.internal.plugin.Plugin
import com.bitmovin.player.core.audio.resolveQuality
import com.bitmovin.player.core.audio2.TrackGroupIdMapper
import com.bitmovin.player.core.audio3.AudioQualityProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectedOrDisconnecting
import com.bitmovin.player.core.events.EventBinder
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.internal.SourceExtensionPoint
import com.bitmovin.player.core.livedge.isLive
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider3
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.media2.TimedController
import com.bitmovin.player.core.metadata.MetadataHolder
import com.bitmovin.player.core.quality.VideoQualityProvider
import com.bitmovin.player.core.source.DrmMediaSourceFactory
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.activeAvailableAudioQualities
import com.bitmovin.player.core.state.activeAvailableAudioTracks
import com.bitmovin.player.core.state.activeAvailableSubtitleTracks
import com.bitmovin.player.core.state.activeAvailableVideoQualities
import com.bitmovin.player.core.state.activeSelectedAudio
import com.bitmovin.player.core.state.localDuration
import kotlin.reflect.KClass
import com.bitmovin.player.core.state.getPlaybackState

internal class DefaultSource(
    id: String,
    override val config: SourceConfig,
    override val eventEmitter: EventBinder,
) : Media, ExtensionPoint, SourceExtensionPoint {

    /**
     * Fixed at construction; isActive compares it with the store's active source id, and denylist
     * operations are tagged with it.
     */
    override val id: String = id

    private val extensionPoint = DefaultExtensionPoint()
    /**
     * Null until setSourceListener and again after release; every state read and selection goes
     * through it, so answers depend on attachment.
     */
    private var bundle: SourceBundle? = null

    override fun setSourceListener(sourceBundle: SourceBundle) {
        // Replaces any bundle set earlier without releasing it.
        bundle = sourceBundle
    }

    override fun addPlugin(plugin: Plugin) = extensionPoint.addPlugin(plugin)

    override fun <T : Plugin> removePlugin(type: KClass<T>): T? = extensionPoint.removePlugin(type)

    override fun <T : Plugin> getPlugin(type: KClass<T>): T? = extensionPoint.getPlugin(type)

    override fun release() {
        // Only drops the bundle reference; plugins and event subscriptions stay registered.
        bundle = null
    }

    override val isAttachedToPlayer: Boolean
        get() = bundle != null

    /**
     * Detached gives null, which never equals the non-null id, so the result is false.
     */
    override val isActive: Boolean get() {
        return bundle?.store?.getPlaybackState()?.activeSourceId?.value == id
    }

    override val stateObservable: TimedController<MetadataHolder>?
        get() = bundle?.metadataSchedule

    /**
     * When detached, this throws IllegalStateException through throwNotAttachedError instead of
     * returning null.
     */
    override val playerSourceState: DeficiencyService2
        get() = bundle?.deficiencyService ?: throwNotAttachedError()

    override val sourceInfo: TrackGroupIdMapper
        get() = bundle?.audioTrackIdStorage ?: throwNotAttachedError()

    override val sourceTimeline: DrmSessionManagerProvider3
        get() = bundle?.drmSessionManagerProvider ?: throwNotAttachedError()

    override val loadingState: LoadingState get() {
        // Falls back to Unloaded when detached or when the store has no loading state.
        return bundle?.store?.sourceState?.loadingState?.value ?: LoadingState.Unloaded
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        return bundle?.thumbnailService?.getThumbnail(time)
    }

    override val availableAudioQualities: List<AudioQuality> get() {
        // The warning is emitted on every read of this property while casting, not only once.
        if (isCasting()) {
            warnUnsupported("Selecting fixed audio qualities")
            return emptyList()
        }

        return bundle?.store?.sourceState?.let { activeAvailableAudioQualities(it) } ?: emptyList()
    }

    override val statsCollector: DrmMediaSourceFactory
        get() = bundle?.mediaSourceFactory ?: throwNotAttachedError()

    override val availableAudioTracks: List<AudioTrack> get() {
        if (isCasting()) {
            // While casting, tracks come from the store's remote list rather than the active local
            // tracks.
            return bundle?.store?.sourceState?.remoteAudioTracks?.value ?: emptyList()
        }

        return bundle?.store?.sourceState?.let { activeAvailableAudioTracks(it) } ?: emptyList()
    }

    override fun setAudioQuality(qualityId: String) {
        if (!validateAttached("setAudioQuality")) {
            return
        }

        if (isCasting()) {
            warnUnsupported("Selecting fixed audio qualities")
            return
        }

        bundle?.mediaTrackSelector?.setAudioQuality(qualityId)
    }

    override fun setAudioTrack(trackId: String) {
        if (!validateAttached("setAudioTrack")) {
            return
        }

        bundle?.mediaTrackSelector?.setAudioTrack(trackId)
    }

    override val availableSubtitleTracks: List<SubtitleTrack> get() {
        if (isCasting()) {
            return bundle?.store?.sourceState?.remoteSubtitleTracks?.value ?: emptyList()
        }

        // Forced subtitle tracks are hidden from this list.
        return bundle?.store?.sourceState
            ?.let { activeAvailableSubtitleTracks(it) }
            ?.filterNot { it.isForced } ?: emptyList()
    }

    override fun setSubtitleTrack(trackId: String?) {
        if (!validateAttached("setSubtitleTrack")) {
            return
        }

        bundle?.mediaTrackSelector?.setSubtitleTrack(trackId)
    }

    override fun removeSubtitleTrack(trackId: String) {
        if (!validateAttached("removeSubtitleTrack")) {
            return
        }

        if (isCasting()) {
            warnUnsupported("Removing subtitle tracks")
            return
        }

        // Stops silently, with no warning, if there is no source state or no active track has this
        // id; this search includes forced tracks.
        val availableTracks = bundle?.store?.sourceState?.let { activeAvailableSubtitleTracks(it) } ?: return
        val trackToDenylist = availableTracks.find { it.id == trackId } ?: return

        // A selected track is deselected first, so that the denylist never removes the track that
        // is currently shown.
        if (bundle?.store?.sourceState?.selectedSubtitleTrack?.value?.id == trackId) {
            bundle?.mediaTrackSelector?.setSubtitleTrack(null)
        }

        bundle?.store?.dispatch(SourceOperation.DenylistSubtitleTrack(id, trackToDenylist))
    }

    override val availableVideoQualities: List<VideoQuality> get() {
        if (isCasting()) {
            warnUnsupported("Selecting fixed video qualities")
            return emptyList()
        }

        return bundle?.store?.sourceState?.let { activeAvailableVideoQualities(it) } ?: emptyList()
    }

    override fun setVideoQuality(qualityId: String) {
        if (!validateAttached("setVideoQuality")) {
            return
        }

        if (isCasting()) {
            warnUnsupported("Selecting fixed video qualities")
            return
        }

        bundle?.mediaTrackSelector?.setVideoQuality(qualityId)
    }

    override val selectedAudioQuality: AudioQuality? get() {
        if (isCasting()) {
            warnUnsupported("Selecting fixed audio qualities")
            // While casting, this returns the auto quality constant (not null) and also emits a
            // warning.
            return AudioQualityProvider.AUTO
        }

        return bundle?.store?.sourceState
            ?.let { activeSelectedAudio(it) }
            ?.let(::resolveQuality)
    }

    override val selectedAudioTrack: AudioTrack? get() {
        if (isCasting()) {
            return bundle?.store?.sourceState?.remoteSelectedAudioTrack?.value
        }

        return bundle?.store?.sourceState
            ?.let { activeSelectedAudio(it) }
            ?.track
    }

    override val selectedSubtitleTrack: SubtitleTrack? get() {
        if (isCasting()) {
            return bundle?.store?.sourceState?.remoteSelectedSubtitleTrack?.value
        }

        // A forced track counts as no selection, matching its absence from
        // availableSubtitleTracks.
        return bundle?.store?.sourceState?.selectedSubtitleTrack?.value?.takeIf { !it.isForced }
    }

    override val selectedVideoQuality: VideoQuality? get() {
        if (isCasting()) {
            warnUnsupported("Selecting fixed video qualities")
            return VideoQualityProvider.AUTO_QUALITY
        }

        return bundle?.store?.sourceState?.selectedVideoQuality?.value
    }

    override val isLive: Boolean get() {
        // Treated as not live when detached or when no window information is present yet.
        val windowInformation = bundle?.store?.sourceState?.windowInformation?.value ?: return false

        return windowInformation.isLive
    }

    override val seekableRange: TimeRange
        get() {
            val windowInformation = bundle?.store?.sourceState?.windowInformation?.value
                ?: return TimeRange(0.0, 0.0)

            // A live window reports an empty 0 to 0 range; otherwise the range runs from 0 to the
            // window duration, converted from milliseconds.
            return if (windowInformation.isLive) {
                TimeRange(0.0, 0.0)
            } else {
                TimeRange(0.0, TimeUnits.millisToSecondsDouble(windowInformation.duration))
            }
        }

    override fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel {
        // Detached, or no provider, yields a BufferLevel built only from the requested type and
        // media.
        return bundle?.bufferLevelProvider?.getLevel(type, media)
            ?: BufferLevel(media = media, type = type)
    }

    /**
     * The remote duration is used only when fully Connected and this is the active source; a
     * disconnecting session already reads the local duration. If either path yields nothing, the
     * result is -1.0.
     */
    override val duration: Double
        get() = if (isConnected() && isActive) {
            bundle?.store?.sourceState?.remoteDuration?.value
        } else {
            bundle?.store?.sourceState?.let { localDuration(it) }
        } ?: -1.0

    /**
     * These subscription methods use only eventEmitter, so they work while detached.
     */
    override fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.next(eventClass, action)
    }

    override fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.on(eventClass, action)
    }

    override fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.off(eventClass, action)
    }

    override fun <E : SourceEvent> off(action: (E) -> Unit) {
        eventEmitter.off(action)
    }

    /**
     * Example message: "Selecting fixed video qualities is not supported while casting".
     */
    private fun warnUnsupported(action: String) {
        emitWarning(SourceWarningCode.FeatureContextuallyUnsupported, "$action is not supported while casting")
    }

    private fun warnNotAttached(functionName: String) {
        emitWarning(SourceWarningCode.IncorrectApiUsage, "Source is not attached, therefore $functionName has no effect")
    }

    /**
     * Warnings go out on the same emitter that listeners subscribe to through on and next.
     */
    private fun emitWarning(code: SourceWarningCode, message: String) {
        eventEmitter.emit(
            SourceEvent.Warning(
                code = code,
                message = message,
            ),
        )
    }

    /**
     * Only Connected counts here, unlike isCasting, which also accepts a disconnecting state.
     */
    private fun isConnected(): Boolean {
        return bundle?.store?.playerState?.remoteConnection?.value == ConnectionState.Connected
    }

    // Whether the remote connection is in a state where casting restrictions apply.
    private fun isCasting(): Boolean {
        // False when detached or when no connection state is stored.
        return bundle?.store?.playerState?.remoteConnection?.value?.isConnectedOrDisconnecting() == true
    }

    /**
     * Only setters call this, so detached reads return fallbacks without a warning, while detached
     * setters warn and do nothing.
     */
    private fun validateAttached(functionName: String): Boolean {
        if (bundle == null) {
            warnNotAttached(functionName)
            return false
        }

        return true
    }
}
