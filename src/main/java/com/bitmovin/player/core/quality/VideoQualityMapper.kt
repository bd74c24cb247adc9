package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Maps the given [TrackGroup] to a list of [VideoQuality]s.
 */
internal interface VideoQualityMapper {

    /**
     * Maps the formats of one track group, using mappedTrackInfo as the source of mapping data.
     */
    fun mapToVideoQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): List<VideoQuality>
}
