/*
 * Declares how raw bytes loaded from a URI become a list of thumbnails.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal interface ThumbnailParser {
    fun parse(byteArray: ByteArray, uri: String): List<Thumbnail>
}
