/*
 * Maps a playback time to one tile of a sprite sheet: the segment's duration is split evenly
 * across all tiles, and the chosen tile index gives both the time range and the pixel offset.
 */
package com.bitmovin.player.core.thumbnail2

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal class TileThumbnailFactory : ThumbnailProvider {
    override fun getThumbnail(
        time: Double,
        tileData: TileData,
        segmentData: SegmentData,
    ): Thumbnail {
        // With a 60 s segment and a 5x4 grid, each tile covers 3 s; time 10 with start 0 gives
        // index 3, range 9 to 12, column 3, row 0.
        val duration = segmentData.duration / (tileData.tilesPerRow * tileData.tilesPerColumn)
        val targetTileIndex = ((time - segmentData.startTime) / duration).toInt()
        val thumbnailRangeStart = targetTileIndex * duration + segmentData.startTime
        val thumbnailRangeEnd = (targetTileIndex + 1) * duration + segmentData.startTime
        // Tiles are laid out row by row, so the column is the index modulo tilesPerRow and the row
        // is the integer quotient.
        val thumbnailColumn = targetTileIndex % tileData.tilesPerRow
        val x = thumbnailColumn * tileData.tileSize.width
        val thumbnailRow = targetTileIndex / tileData.tilesPerRow
        val y = thumbnailRow * tileData.tileSize.height

        return Thumbnail(
            start = thumbnailRangeStart,
            end = thumbnailRangeEnd,
            x,
            y,
            width = tileData.tileSize.width,
            height = tileData.tileSize.height,
            uri = Uri.parse(segmentData.url),
            text = segmentData.url,
        )
    }
}
