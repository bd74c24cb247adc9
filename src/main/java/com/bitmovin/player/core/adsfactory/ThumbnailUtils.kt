/*
 * Helpers for the image playlist parser: finding a URI's directory, resolving relative URIs,
 * reading the playlist type and #EXTINF duration, parsing #EXT-X-TILES attributes, and expanding a
 * parsed Segment into Thumbnail objects. toThumbnails cuts a tiled image sprite into one thumbnail
 * per grid cell, each cell covering the tile's duration.
 */
package com.bitmovin.player.core.adsfactory

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.AttributeParser
import com.bitmovin.player.core.media2.Resolution
import com.bitmovin.player.core.media2.parseUri

private const val PLAYLIST_TYPE_UNKNOWN = 0
private const val PLAYLIST_TYPE_VOD = 1
private const val PLAYLIST_TYPE_EVENT = 2
private const val RESOLUTION = "RESOLUTION"
private const val LAYOUT = "LAYOUT"
private const val DURATION = "DURATION"

// Keeps everything up to and including the last slash.
internal fun Uri.toDirectory(): Uri =
    toString().let {
        val index = it.lastIndexOf("/")
        // With no slash at all, the result is parsed from an empty string.
        if (index < 0) "" else it.substring(0..index)
    }.parseUri()

internal fun String.parsePlaylistType(): Int {
    // Anything other than VOD or EVENT after cleanValue maps to PLAYLIST_TYPE_UNKNOWN.
    return when (this.cleanValue()) {
        "VOD" -> PLAYLIST_TYPE_VOD
        "EVENT" -> PLAYLIST_TYPE_EVENT
        else -> PLAYLIST_TYPE_UNKNOWN
    }
}

internal fun AttributeParser.parseTileInfo(tag: String): ImageTile {
    val result = parseAttributes(tag.cleanValue())

    // RESOLUTION, LAYOUT and DURATION are all required, and a missing one throws
    // MissingAttributeException, which nothing here catches.
    val resolution = result[RESOLUTION]?.parseResolution() ?: throw MissingAttributeException(RESOLUTION)
    val layoutStrings = result[LAYOUT]?.splitResolutionParts() ?: throw MissingAttributeException(LAYOUT)
    // Columns first, rows second.
    val layout =
        Pair(
            layoutStrings.first().toInt(),
            layoutStrings.last().toInt(),
        )
    val duration = result[DURATION]?.toDouble() ?: throw MissingAttributeException(DURATION)
    return ImageTile(
        resolution = resolution,
        layout = layout,
        duration = duration,
    )
}

internal fun String.parseDuration(): Double {
    val value = this.split(",").first()
    return value.cleanValue().toDouble()
}

internal fun Uri.resolve(baseUrl: Uri): Uri {
    // Absolute URIs pass through unchanged.
    if (this.isAbsolute) {
        return this
    }

    return baseUrl
        .buildUpon()
        .appendEncodedPath(this.encodedPath)
        .encodedQuery(this.encodedQuery)
        .encodedFragment(this.encodedFragment)
        .build()
}

internal fun Segment.toThumbnails(
    fullResolution: Resolution,
    baseUri: Uri,
): List<Thumbnail> {
    // Gap segments produce no thumbnails.
    return if (isGap) {
        emptyList()
    } else {
        val singleList = ArrayList<Thumbnail>()
        val thumbnailUri = uri.parseUri().resolve(baseUri)
        // The let block ends with the loop, so it yields Unit, and the run branch below only runs
        // when there is no tile.
        tile?.let {
            var timeOffset = 0.0
            // Cells are walked row by row, left to right, each covering tile.duration. For
            // example, a 3x2 layout of 160x90 cells with a 2.0 tile duration in a 10.0 segment
            // yields five thumbnails at x 0, 160, 320, 0, 160 and y 0, 0, 0, 90, 90, spanning 0 to
            // 10, and the sixth cell is skipped.
            for (row in 0 until it.layout.second) {
                for (column in 0 until it.layout.first) {
                    val nextStartTime = startTime + timeOffset
                    val nextEndTime = startTime + timeOffset + it.duration
                    val offsetX = column * it.resolution.width
                    val offsetY = row * it.resolution.height
                    val width = it.resolution.width
                    val height = it.resolution.height
                    singleList.add(
                        Thumbnail(
                            nextStartTime,
                            nextEndTime,
                            offsetX,
                            offsetY,
                            width,
                            height,
                            thumbnailUri,
                            thumbnailUri.toString(),
                        ),
                    )
                    timeOffset += it.duration
                    // Stops once the cells cover the segment's duration. If the grid runs out
                    // first, every cell is returned through singleList below.
                    if (timeOffset >= duration) {
                        return singleList
                    }
                }
            }
        }
        ?: run {
            // Without a tile, the whole image is one thumbnail spanning the segment at the track's
            // full resolution.
            singleList.add(
                Thumbnail(
                    startTime,
                    startTime + duration,
                    0,
                    0,
                    fullResolution.width,
                    fullResolution.height,
                    thumbnailUri,
                    thumbnailUri.toString(),
                ),
            )
        }
        singleList
    }
}
