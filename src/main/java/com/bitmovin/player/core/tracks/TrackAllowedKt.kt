/*
 * Decides whether a track passes the media filter configured for its type, based on how well the
 * renderers support it.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.core.media.includes
import com.bitmovin.player.core.media.isTrickPlay
import com.bitmovin.player.core.playback.ConfigService
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

internal fun isTrackAllowed(
    configService: ConfigService,
    mappedTrackInfo: MappedTrackInfo,
    trackGroup: TrackGroup,
    trackIndex: Int,
): Boolean {
    val format = trackGroup.getFormat(trackIndex)
    // Trick play tracks are never filtered
    if (format.isTrickPlay) return true
    // Audio and video use their own filters from the playback config. Every other track type uses
    // MediaFilter.None.
    val trackFilter = when (trackGroup.type) {
        C.TRACK_TYPE_AUDIO -> configService.config.playbackConfig.audioFilter
        C.TRACK_TYPE_VIDEO -> configService.config.playbackConfig.videoFilter
        else -> MediaFilter.None
    }
    // A track that no renderer of its type holds arrives here as FORMAT_UNSUPPORTED_TYPE.
    return trackFilter.includes(mappedTrackInfo.getTrackSupportLevel(trackGroup, trackIndex).level)
}
