/*
 * Mutable segment properties that default to zero duration, no gap and no tile.
 */
package com.bitmovin.player.core.adsfactory

internal data class SegmentData(
    var duration: Double = 0.0,
    var isGap: Boolean = false,
    var tile: ImageTile? = null,
)
