/*
 * Single-method check of whether one track index in a track group is supported, given the mapped
 * renderer information.
 */
package com.bitmovin.player.core.tracks

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

internal fun interface TrackFilter {
    fun isTrackSupported(mappedTrackInfo: MappedTrackInfo, trackGroup: TrackGroup, trackIndex: Int): Boolean
}
