package com.bitmovin.player.core.adsfactory

import com.bitmovin.player.core.media2.Resolution

/**
 * Image Tile
 *
 * Represents a single tile in a media playlist image stream.
 *
 * @param resolution Required tile resolution.
 * @param layout Tile layout as a pair of values.
 * @param duration Required tile duration in seconds.
 */
internal data class ImageTile(
    val resolution: Resolution,
    val layout: Pair<Int, Int>,
    val duration: Double,
)
