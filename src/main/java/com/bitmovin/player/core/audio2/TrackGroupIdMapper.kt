package com.bitmovin.player.core.audio2

import com.google.android.exoplayer2.source.TrackGroup

/**
 * Interface for mapping between TrackGroup instances and track IDs
 */
internal interface TrackGroupIdMapper {
    /**
     * Mapping must be reversible: getTrackGroupById with this result should yield the same group.
     */
    fun getTrackGroupId(trackGroup: TrackGroup): String
    fun getTrackGroupById(trackId: String): TrackGroup?
}
