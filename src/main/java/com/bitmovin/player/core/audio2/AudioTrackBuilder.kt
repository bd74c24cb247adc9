/*
 * Builds player-API audio tracks from ExoPlayer track groups, and emits a warning when a track is
 * filtered out. Building derives the language, default label and roles from the group's formats
 * and constructs a track with an empty URL. If the source has an audio labeler, it can then
 * replace the label through a copy.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.media.roles
import com.bitmovin.player.core.mediasource.formats
import com.google.android.exoplayer2.source.TrackGroup

internal object AudioTrackBuilder {

    fun reportFilteredTrack(
        warningService: DeficiencyService2,
        track: com.bitmovin.player.api.media.audio.AudioTrack,
    ) {
        sendFilteredWarning(warningService, track)
    }

    fun buildAudioTrack(
        trackGroup: TrackGroup,
        sourceConfig: SourceConfig,
        trackId: String,
        isSelected: Boolean
    ): com.bitmovin.player.api.media.audio.AudioTrack {
        return buildLabeledAudioTrack(trackGroup, sourceConfig, trackId, isSelected)
    }

    private fun buildLabeledAudioTrack(
        trackGroup: TrackGroup,
        sourceConfig: SourceConfig,
        id: String,
        isDefault: Boolean
    ): com.bitmovin.player.api.media.audio.AudioTrack {
        val formats = trackGroup.formats()

        // The first format with a language sets the track language; if no format has one, it falls
        // back to "unknown".
        val identifiablePrimaryFormat = formats.firstOrNull { it.language != null }
        val trackLanguage = identifiablePrimaryFormat?.language ?: "unknown"
        // Used as the default label of the track
        val audioTrackId = when (sourceConfig.type) {
            // For HLS, the label defaults to the first non-null format id, or to an empty string
            // if no format has one; other source types use the language.
            SourceType.Hls -> formats.firstOrNull { it.id != null }?.id.orEmpty()
            else -> trackLanguage
        }

        // Roles come from the first format with an id, which need not be the format that supplied
        // the language.
        val roles = formats.firstOrNull { it.id != null }?.roles ?: listOf()

        val baseTrack = com.bitmovin.player.api.media.audio.AudioTrack(
            "",
            audioTrackId,
            id,
            isDefault,
            trackLanguage,
            roles,
        )

        // If there is no labeler, or it returns a null label, the base track is returned
        // unchanged.
        val labeledTrack = sourceConfig.labelingConfig.audioLabeler?.getAudioLabel(baseTrack)?.let {
            baseTrack.copyAudioTrack(label = it)
        } ?: baseTrack

        return labeledTrack
    }

    /**
     * Rebuilds the track with any given field overridden; the parameter order differs from the
     * constructor's, which takes language before roles.
     */
    private fun com.bitmovin.player.api.media.audio.AudioTrack.copyAudioTrack(
        url: String = this.url,
        label: String = this.label,
        id: String = this.id,
        isDefault: Boolean = this.isDefault,
        roles: List<MediaTrackRole> = this.roles,
        language: String? = this.language,
    ): com.bitmovin.player.api.media.audio.AudioTrack {
        return com.bitmovin.player.api.media.audio.AudioTrack(url, label, id, isDefault, language, roles)
    }

    private fun sendFilteredWarning(
        warningService: DeficiencyService2,
        track: com.bitmovin.player.api.media.audio.AudioTrack,
    ) {
        warningService.emitEvent(
            SourceEvent.Warning(
                SourceWarningCode.MediaFiltered,
                "An audio track for language ${track.language} was filtered out of the source",
            ),
        )
    }
}
