/*
 * Tile size plus how many tiles fill each row and column.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.core.media2.Resolution

internal data class TileData(
    val tileSize: Resolution,
    val tilesPerRow: Int,
    val tilesPerColumn: Int,
)
