package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.core.media2.Resolution

/**
 * Tile grid of numberHorizontalTiles by numberVerticalTiles; for example 5 by 4 holds 20 tiles.
 */
data class ThumbnailTileData(
    val resolution: Resolution,
    val numberHorizontalTiles: Int,
    val numberVerticalTiles: Int,
)
