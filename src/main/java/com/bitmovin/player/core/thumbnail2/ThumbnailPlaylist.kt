/*
 * Thumbnail source data: an image base URI with its segments, or a single URL.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.core.adsfactory.ImageStreamInfo

internal sealed class Data {
    data class Image(val baseUri: String, val segments: List<ImageStreamInfo>) : Data()

    data class Url(val url: String) : Data()
}
