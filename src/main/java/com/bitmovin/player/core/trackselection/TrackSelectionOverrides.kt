/*
 * Turns a source's stored audio, video and subtitle choices into track selection overrides on a
 * parameters builder. The public set functions delegate to private builder extensions, which find
 * the matching track group in the mapped track info. Audio is found by mapping a track id to a
 * group and locating an equal group in the audio renderer. Video and subtitles are found by
 * searching format ids across the first renderer of their type. Each match becomes an override set
 * per track type, and a null subtitle disables the text renderer instead.
 */
package com.bitmovin.player.core.trackselection

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio2.TrackGroupIdMapper
import com.bitmovin.player.core.mediasource.SourceStateId
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.quality.VideoQualityProvider
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.activeSelectedAudio
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

internal fun setAudioOverride(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    trackGroupIdMapper: TrackGroupIdMapper,
    preferredAudioTrack: AudioTrack?,
    preferredAudioQuality: AudioQuality,
    activeAudioTrack: AudioTrack?,
) = builder.applyAudioOverride(
    mappedTrackInfo,
    trackGroupIdMapper,
    preferredAudioTrack,
    preferredAudioQuality,
    activeAudioTrack,
)

internal fun getAudioTrack(mediaPeriodId: MediaPeriodId, sourceStore: SourceStore) =
    findAudioTrack(mediaPeriodId, sourceStore)

private fun findAudioTrack(
    mediaPeriodId: MediaPeriodId,
    sourceStore: SourceStore,
): AudioTrack? {
    // The period uid is converted to a state id and compared with the store's active period, and
    // only a match returns the currently selected audio track.
    if (SourceStateId.fromUid(mediaPeriodId.periodUid) == sourceStore.activePeriodId.value) {
        return sourceStore.activeSelectedAudio?.track
    }
    return null
}

internal fun setVideoOverride(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    videoQuality: VideoQuality,
) = builder.applyVideoOverride(mappedTrackInfo, videoQuality)

internal fun setSubtitleOverride(
    builder: DefaultTrackSelector.Parameters.Builder,
    mappedTrackInfo: MappedTrackInfo,
    track: SubtitleTrack?,
) = builder.applySubtitleOverride(mappedTrackInfo, track)

private fun TrackSelectionParameters.Builder.applyAudioOverride(
    mappedTrackInfo: MappedTrackInfo,
    trackGroupIdMapper: TrackGroupIdMapper,
    preferredAudioTrack: AudioTrack?,
    preferredAudioQuality: AudioQuality,
    activeAudioTrack: AudioTrack?,
) {
    // With no preferred track and "auto" quality, nothing is overridden and the selector keeps its
    // own audio choice.
    if (preferredAudioTrack != null
        || preferredAudioQuality.id != "auto"
    ) {
        val preferredAudioTrackGroup =
            preferredAudioTrack?.let { trackGroupIdMapper.getTrackGroupById(it.id) }
                ?.findAudioTrackGroup(mappedTrackInfo)
        val activeAudioTrackGroup =
            activeAudioTrack?.let { trackGroupIdMapper.getTrackGroupById(it.id) }
                ?.findAudioTrackGroup(mappedTrackInfo)
        // The preferred track's group wins over the active track's group, and if neither resolves
        // to a group in the audio renderer no override is set.
        val audioTrackGroup = preferredAudioTrackGroup ?: activeAudioTrackGroup ?: return
        // Example: for quality "128k" with active track "a1" mapped to a group of three formats,
        // only the index of the format with id "128k" is kept, or all three indices if no format
        // has that id.
        val qualityTrackIndices =
            audioTrackGroup.getQualityTrackIndices(qualityId = preferredAudioQuality.id)
        // A list of every index lets the selector pick any format within the chosen group.
        setOverrideForType(TrackSelectionOverride(audioTrackGroup, qualityTrackIndices))
    }
}

/**
 * Returns at most one index: the first format whose id equals the quality id, or every index of the
 * group for "auto" or when no format matches.
 */
private fun TrackGroup.getQualityTrackIndices(qualityId: String): List<Int> {
    // Example: formats with ids lo, mid and hi give [1] for "mid", and [0, 1, 2] for "auto" or for
    // an id that matches no format.
    return if (qualityId == "auto") {
        (0 until length).toList()
    } else {
        formats().indexOfFirst { it.id == qualityId }
            .takeIf { it != -1 }
            ?.let { listOf(it) }
            ?: (0 until length).toList()
    }
}

private fun TrackSelectionParameters.Builder.applyVideoOverride(
    mappedTrackInfo: MappedTrackInfo,
    quality: VideoQuality,
) {
    // Auto quality leaves video to the selector, a specific quality pins exactly one format, and
    // an id found in no video group adds nothing.
    if (quality != VideoQualityProvider.AUTO_QUALITY) {
        mappedTrackInfo
            .findTrackIdentifier(quality.id, C.TRACK_TYPE_VIDEO)
            ?.toTrackSelectionOverride()
            ?.let(this::setOverrideForType)
    }
}

/**
 * Scans the first renderer of the given type group by group and format by format, and returns the
 * first format whose id matches, or null when there is no such renderer or format.
 */
private fun MappedTrackInfo.findTrackIdentifier(qualityId: String, trackType: Int): TrackIdentifier? {
    findRendererIndex(trackType).takeIf { it != -1 }?.let { rendererIndex ->
        for (trackGroupIndex in 0 until this.getTrackGroups(rendererIndex).length) {
            for (qualityIndex in 0 until
                this.getTrackGroups(rendererIndex)[trackGroupIndex].length) {
                if (this.getTrackGroups(rendererIndex)[trackGroupIndex]
                        .getFormat(qualityIndex).id == qualityId
                ) {
                    return TrackIdentifier(
                        trackGroup = this.getTrackGroups(rendererIndex)[trackGroupIndex],
                        trackIndex = qualityIndex,
                    )
                }
            }
        }
    }
    return null
}

private fun DefaultTrackSelector.Parameters.Builder.applySubtitleOverride(
    mappedTrackInfo: MappedTrackInfo,
    track: SubtitleTrack?,
) {
    if (track == null) {
        setRendererDisabled(mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_TEXT), true)
        return
    }
    // Enabling explicitly clears any disabled flag carried over from the base parameters.
    setRendererDisabled(mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_TEXT), false)
    val trackIdentifier = mappedTrackInfo.findTrackIdentifier(track.id, C.TRACK_TYPE_TEXT)

    // An id that matches no text format leaves the renderer enabled with no override.
    if (trackIdentifier != null) {
        setOverrideForType(trackIdentifier.toTrackSelectionOverride())
    }
}

private fun TrackIdentifier.toTrackSelectionOverride() =
    TrackSelectionOverride(trackGroup, listOf(trackIndex))

private fun MappedTrackInfo.findRendererIndex(type: Int) =
    (0 until this.rendererCount).firstOrNull { getRendererType(it) == type } ?: C.INDEX_UNSET

// Returns the last equal track group of the audio renderer, if any.
private fun TrackGroup.findAudioTrackGroup(mappedTrackInfo: MappedTrackInfo): TrackGroup? {
    // The equal group is taken from the renderer's own list, so the override uses that instance
    // rather than the one from the id mapping.
    val trackGroups = mappedTrackInfo
        .getTrackGroups(mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_AUDIO))
    var audioTrackGroup: TrackGroup? = null
    for (index in 0 until trackGroups.length) {
        if (trackGroups[index] == this) {
            audioTrackGroup = trackGroups[index]
        }
    }
    return audioTrackGroup
}
