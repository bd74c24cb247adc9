/*
 * Defines the closed set of per-source actions. Each subclass of the sealed Action type carries
 * the ID of the source it targets plus one payload, such as tracks, qualities, loading state,
 * buffered ranges or window information. Every subclass is a data class that overrides sourceId
 * and passes it to the parent constructor, so the ID can be read through the common
 * SourceOperation type. Because the hierarchy is sealed, an exhaustive when over SourceOperation
 * must cover each subclass, so adding one forces every such branch to be updated.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.buffer.BufferTimeRange
import com.bitmovin.player.core.livedge.WindowInfo
import com.bitmovin.player.core.mediasource.AudioTrackId
import com.bitmovin.player.core.mediasource.SourceStateId

/**
 * Represents a source operation.
 *
 * Source operations must contain the associated source ID ([sourceId]).
 */
internal sealed class SourceOperation(
    open val sourceId: String,
) : Action() {
    /**
     * A null subtitleTrack is an allowed payload, so code handling this operation must treat null
     * as a case of its own.
     */
    data class SetRemoteSelectedSubtitleTrack(
        override val sourceId: String,
        val subtitleTrack: SubtitleTrack?,
    ) : SourceOperation(sourceId)

    data class SetRemoteSelectedAudioTrack(
        override val sourceId: String,
        val track: AudioTrack?,
    ) : SourceOperation(sourceId)

    /**
     * Duration is nullable, so an unknown duration can be set explicitly as null.
     */
    data class SetRemoteDuration(
        override val sourceId: String,
        val duration: Double?,
    ) : SourceOperation(sourceId)

    data class SetRemoteAudioTracks(
        override val sourceId: String,
        val tracks: List<AudioTrack>,
    ) : SourceOperation(sourceId)

    data class SetRemoteSubtitleTracks(
        override val sourceId: String,
        val tracks: List<SubtitleTrack>,
    ) : SourceOperation(sourceId)

    /**
     * periodUid may be null and is typed SourceStateId, unlike the periodId fields below, which
     * use AudioTrackId.
     */
    data class SetActivePeriodId(
        override val sourceId: String,
        val periodUid: SourceStateId?,
    ) : SourceOperation(sourceId)

    data class SetSelectedSubtitleTrack(
        override val sourceId: String,
        val subtitleTrack: SubtitleTrack?,
    ) : SourceOperation(sourceId)

    data class SetSideLoadedSubtitleTracks(
        override val sourceId: String,
        val tracks: List<SubtitleTrack>,
    ) : SourceOperation(sourceId)

    /**
     * periodId scopes the tracks to one period, and data-class equality includes it, so identical
     * track lists for two periods make unequal operations.
     */
    data class UpdateManifestSubtitleTracks(
        override val sourceId: String,
        val periodId: AudioTrackId,
        val tracks: List<SubtitleTrack>,
    ) : SourceOperation(sourceId)

    /**
     * Unlike the selection operations, this one requires a non-null subtitleTrack.
     */
    data class DenylistSubtitleTrack(
        override val sourceId: String,
        val subtitleTrack: SubtitleTrack,
    ) : SourceOperation(sourceId)

    /**
     * Track, quality and the auto-selection flag arrive in one operation, so they are set
     * together, and isQualityAutoSelected must be given even when quality is null.
     */
    data class UpdateSelectedAudio(
        override val sourceId: String,
        val periodId: AudioTrackId,
        val track: AudioTrack?,
        val quality: AudioQuality?,
        val isQualityAutoSelected: Boolean,
    ) : SourceOperation(sourceId)

    /**
     * Each audio track is a map key paired with its list of qualities, so a track appears at most
     * once per operation.
     */
    data class UpdateAvailableAudio(
        override val sourceId: String,
        val periodId: AudioTrackId,
        val tracks: Map<AudioTrack, List<AudioQuality>>,
    ) : SourceOperation(sourceId)

    data class SetSelectedVideoQuality(
        override val sourceId: String,
        val videoQuality: VideoQuality,
    ) : SourceOperation(sourceId)

    data class UpdateAvailableVideoQualities(
        override val sourceId: String,
        val periodId: AudioTrackId,
        val qualities: List<VideoQuality>,
    ) : SourceOperation(sourceId)

    data class SetPreferredAudioTrack(
        override val sourceId: String,
        val track: AudioTrack,
    ) : SourceOperation(sourceId)

    data class SetAudioDownloadQuality(
        override val sourceId: String,
        val downloadQuality: AudioQuality?,
    ) : SourceOperation(sourceId)

    /**
     * Unlike SetSelectedVideoQuality, this operation accepts a null quality.
     */
    data class SetVideoDownloadQuality(
        override val sourceId: String,
        val downloadQuality: VideoQuality?,
    ) : SourceOperation(sourceId)

    data class SetPreferredAudioQuality(
        override val sourceId: String,
        val quality: AudioQuality,
    ) : SourceOperation(sourceId)

    data class SetLoadingState(
        override val sourceId: String,
        val loadingState: LoadingState,
    ) : SourceOperation(sourceId)

    data class SetBufferedVideoRange(
        override val sourceId: String,
        val bufferedRange: BufferTimeRange,
    ) : SourceOperation(sourceId)

    data class SetBufferedAudioRange(
        override val sourceId: String,
        val bufferedRange: BufferTimeRange,
    ) : SourceOperation(sourceId)

    data class SetWindowInformation(
        override val sourceId: String,
        val windowInformation: WindowInfo,
    ) : SourceOperation(sourceId)
}
