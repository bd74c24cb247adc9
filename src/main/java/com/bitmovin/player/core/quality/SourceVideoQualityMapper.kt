/*
 * Maps a track group's formats to the video qualities offered for one source. Each track is
 * checked against the track filter; rejected formats are reported to the deficiency service and
 * dropped, and the rest are converted using the source's config.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.factory.DeficiencyService
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.tracks.TrackFilter
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class SourceVideoQualityMapper(
    sourceId: String,
    sourceProvider: SourceProvider,
    private val mediaFormatFilter: TrackFilter,
    private val deficiencyService: DeficiencyService,
) : VideoQualityMapper {
    /**
     * Read once at construction and reused for every mapping call.
     */
    private val sourceConfig = sourceProvider.getSource(sourceId).config

    override fun mapToVideoQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): List<VideoQuality> {
        // The index passed on is the track's position in the group, matching the trackGroup and
        // mappedTrackInfo given to the filter.
        return trackGroup.formats().mapIndexedNotNull { trackIndex, format ->
            val isFormatSupported =
                mediaFormatFilter.isTrackSupported(
                    mappedTrackInfo,
                    trackGroup,
                    trackIndex,
                )
            // Dropped tracks make the result shorter than the group, so positions in the returned
            // list need not match track indices.
            if (!isFormatSupported) {
                reportFilteredFormat(deficiencyService, format)
                null
            } else {
                format.toVideoQuality(sourceConfig)
            }
        }
    }
}
