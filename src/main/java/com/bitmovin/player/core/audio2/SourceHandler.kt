package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.audio3.AudioQualityMapper as AudioQualityTranslator
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Builds the audio-track-to-qualities map for one source, dropping audio groups that yield no
 * qualities.
 */
internal class SourceHandler(
    sourceId: String,
    sourceProvider: SourceProvider,
    private val audioQualityTranslator: AudioQualityTranslator,
    private val deficiencyService: DeficiencyService2,
    private val audioTrackIdStorage: TrackGroupIdMapper,
) : AudioQualityMapper {

    /**
     * Read once at construction, so later config changes for the source are not seen.
     */
    private val sourceConfig = sourceProvider.getSource(sourceId).config

    override fun mapAudioQualities(
        trackGroupInfos: List<Tracks.Group>,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        defaultTrackId: String?,
    ): Map<AudioTrack, List<AudioQuality>> {
        // Map track groups to a pair of the audio track and its corresponding qualities
        val trackQualityPairs = trackGroupInfos
            .filter { it.type == C.TRACK_TYPE_AUDIO && it.mediaTrackGroup.length > 0 }
            .map { trackGroupInfo ->
                val trackGroupId = audioTrackIdStorage.getTrackGroupId(trackGroupInfo.mediaTrackGroup)
                // Determine if the current track group is the default track
                val isDefaultTrack = if (defaultTrackId != null) {
                    // With an explicit default id, only the group with that id is default,
                    // whatever is currently selected.
                    trackGroupId == defaultTrackId
                } else {
                    // Without a default id, whichever groups are currently selected count as
                    // default.
                    trackGroupInfo.isSelected
                }

                val audioTrack = AudioTrackBuilder.buildAudioTrack(
                    trackGroupInfo.mediaTrackGroup,
                    sourceConfig,
                    trackGroupId,
                    isDefaultTrack,
                )
                // An empty result here drops the track from the returned map and reports it as
                // filtered.
                val audioQualities = audioQualityTranslator.mapQualities(trackGroupInfo.mediaTrackGroup, mappedTrackInfo)
                Pair(audioTrack, audioQualities)
            }

        // Partition the mapped pairs into filtered (no qualities) and remaining
        val (filtered, remaining) = trackQualityPairs.partition { it.second.isEmpty() }

        // Report filtered tracks to the deficiency service
        filtered.forEach { AudioTrackBuilder.reportFilteredTrack(deficiencyService, it.first) }

        // Return a map of audio tracks to their qualities
        return remaining.toMap()

    }

}
