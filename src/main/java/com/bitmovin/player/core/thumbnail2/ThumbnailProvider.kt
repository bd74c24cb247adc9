/*
 * Builds the thumbnail for a time from its tile and segment data.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal interface ThumbnailProvider {

    fun getThumbnail(time: Double, tileData: TileData, segmentData: SegmentData): Thumbnail
}
