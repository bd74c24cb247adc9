/*
 * Points to one format in a track group by its index, for building a single-format selection
 * override.
 */
package com.bitmovin.player.core.trackselection

import com.google.android.exoplayer2.source.TrackGroup

internal data class TrackIdentifier(
    val trackGroup: TrackGroup,
    val trackIndex: Int,
)
