/*
 * Turns the formats of an ExoPlayer track group into subtitle tracks and checks tracks against the
 * source configuration by id. Each format that has an id becomes a track with an empty url and
 * isDefault false, labelled by the caption labeler. It then passes through applyLabel, which may
 * swap in a label from the source configuration, and then applyForcedFlag, where a callback may
 * override the forced flag. A local copy helper rebuilds the track whenever one field must change.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.label.getLabel
import com.bitmovin.player.core.media.isForced
import com.bitmovin.player.core.media.roles
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.tracks.CaptionLabeler
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup

// Builds [SubtitleTrack] instances from ExoPlayer formats and the source configuration.

internal fun containsTrack(
    sourceConfig: SourceConfig,
    subtitleTrack: SubtitleTrack,
) = sourceConfig.hasMatchingTrackId(subtitleTrack)

internal fun createSubtitleTracks(
    trackGroup: TrackGroup,
    sourceConfig: SourceConfig,
    forcedSubtitleCallback: ForcedSubtitleCallback?,
    manifestCaptionLabeler: CaptionLabeler,
) = trackGroup.buildSubtitleTracks(sourceConfig, forcedSubtitleCallback, manifestCaptionLabeler)

private fun TrackGroup.buildSubtitleTracks(
    sourceConfig: SourceConfig,
    forcedSubtitleCallback: ForcedSubtitleCallback?,
    subtitleTrackLabelProvider: CaptionLabeler,
): List<SubtitleTrack> {
    // Formats without an id are dropped, so the id!! in toSubtitleTrack cannot throw.
    return formats()
        .filter { it.id != null }
        .map { it.toSubtitleTrack(sourceConfig, forcedSubtitleCallback, subtitleTrackLabelProvider) }
}

private fun Format.toSubtitleTrack(
    sourceConfig: SourceConfig,
    forcedSubtitleCallback: ForcedSubtitleCallback?,
    subtitleTrackLabelProvider: CaptionLabeler,
): SubtitleTrack {
    return SubtitleTrack(
        url = "",
        mimeType = sampleMimeType,
        label = subtitleTrackLabelProvider.getLabel(this),
        id = id!!,
        isDefault = false,
        language = language,
        isForced = isForced,
        roles = roles,
    ).let {
        it.applyLabel(sourceConfig)
    }.let {
        it.applyForcedFlag(forcedSubtitleCallback)
    }
}

private fun SourceConfig.hasMatchingTrackId(track: SubtitleTrack): Boolean {
    // Matching is by id alone; label, language and other fields are ignored.
    return subtitleTracks.any { it.id == track.id }
}

private fun SubtitleTrack.applyLabel(sourceConfig: SourceConfig): SubtitleTrack {
    val additionalTrackLabel = getLabel(sourceConfig, this)
    // A new track is built only when the label differs; otherwise the same instance is returned.
    return if (additionalTrackLabel != label) {
        copy(label = additionalTrackLabel)
    } else {
        this
    }
}

/**
 * Apply correct forced flag to a SubtitleTrack that has been created from an Exoplayer Format object.
 */
private fun SubtitleTrack.applyForcedFlag(forcedSubtitleCallback: ForcedSubtitleCallback?): SubtitleTrack {
    // With no callback the flag read from the format stays; otherwise the callback's answer
    // replaces it, even when that answer is false.
    return forcedSubtitleCallback?.let {
        val isForced = it.isForcedSubtitle(this)
        copy(isForced = isForced)
    } ?: this
}

/**
 * Arguments are passed by position in the constructor's order (url, mimeType, label, id,
 * isDefault, language, isForced, roles), which differs from this parameter list, so reordering
 * either side silently swaps fields.
 */
private fun SubtitleTrack.copy(
    url: String = this.url,
    label: String? = this.label,
    id: String = this.id,
    isDefault: Boolean = this.isDefault,
    roles: List<MediaTrackRole>? = this.roles,
    language: String? = this.language,
    mimeType: String? = this.mimeType,
    isForced: Boolean = this.isForced,
) = SubtitleTrack(
    url,
    mimeType,
    label,
    id,
    isDefault,
    language,
    isForced,
    roles,
)
