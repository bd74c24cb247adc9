package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.tracks.CaptionLabeler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Tracks

/**
 * The [SubtitleTrackResolver] is responsible for creating [SubtitleTrack] instances from the given
 * subtitle trackGroupInfos and the given [SourceConfig]. It takes the list of trackGroupInfos found
 * by the underlying media library and combines the resulting tracks with the tracks from the source config.
 */
internal class SubtitleTrackResolver(
    playerConfig: PlayerConfig,
    sourceId: String,
    sourceProvider: SourceProvider,
    private val subtitleTrackLabelProvider: CaptionLabeler
) : TrackGroupTranslator {
    private val sourceConfig = sourceProvider.getSource(sourceId).config
    private val forcedSubtitleCallback = playerConfig.playbackConfig.forcedSubtitleCallback

    /**
     * Tracks found by the player that match the source config count as external, and unmatched
     * ones are returned separately as unknown.
     */
    override fun translate(trackGroupInfos: List<Tracks.Group>): TranslatedSubtitleTracks {
        // Fetch all subtitle track groups with at least one format entry
        val subtitleGroups = trackGroupInfos.filter {
            // Text groups with no formats are skipped, since they would yield no tracks.
            it.type == C.TRACK_TYPE_TEXT && it.mediaTrackGroup.length > 0
        }

        // Create SubtitleTrack instances from specified subtitle Track Groups
        val allSubtitleTracks = subtitleGroups
            .flatMap { createSubtitleTracks(it.mediaTrackGroup, sourceConfig, forcedSubtitleCallback, subtitleTrackLabelProvider) }

        // Split the tracks by whether the source config already contains them
        val (existingTracks, unknownTracks) = allSubtitleTracks.partition { track ->
            containsTrack(sourceConfig, track)
        }

        // Source config tracks not matched by a track found by the player
        val notInManifestTracks = sourceConfig.subtitleTracks
            .filter { configTrack -> existingTracks.none { it.id == configTrack.id } }

        // Combine all external tracks from the source config and the ones we used from Exoplayer
        val externalTracks = notInManifestTracks + existingTracks

        return TranslatedSubtitleTracks(externalTracks, unknownTracks)
    }
}
