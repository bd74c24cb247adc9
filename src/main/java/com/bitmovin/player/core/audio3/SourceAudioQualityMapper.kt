/*
 * Maps each format of a track group to an AudioQuality for one source. It keeps only the tracks
 * the filter accepts and reports the rest as media-filtered warnings. The source config is looked
 * up once, at construction, and is used to label every quality.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.tracks.TrackFilter
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class SourceAudioQualityMapper(
    sourceId: String,
    sourceProvider: SourceProvider,
    private val mediaFormatFilter: TrackFilter,
    private val deficiencyService: DeficiencyService2,
) : AudioQualityMapper {

    private val sourceConfig = sourceProvider.getSource(sourceId).config

    override fun mapQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): List<AudioQuality> {
        val audioQualities = mutableListOf<AudioQuality>()
        val formats = trackGroup.formats()

        // The filter is asked about each format by its position in the group, so the output keeps
        // group order. For example, rejecting track 1 of three yields qualities for tracks 0 and
        // 2, plus one warning.
        for ((trackIndex, format) in formats.withIndex()) {
            // A track not supported by the filter is reported and left out
            val quality = if (!mediaFormatFilter.isTrackSupported(mappedTrackInfo, trackGroup, trackIndex)) {
                AudioQualityFactory.reportFiltered(deficiencyService, format)
                null
            } else {
                AudioQualityFactory.createQuality(format, sourceConfig)
            }
            quality?.let { audioQualities.add(it) }
        }

        return audioQualities
    }
}
