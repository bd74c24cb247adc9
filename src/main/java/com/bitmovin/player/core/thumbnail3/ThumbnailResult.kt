/*
 * Outcome of a thumbnail lookup: Success may hold no thumbnail, and Failure carries a message.
 */
package com.bitmovin.player.core.thumbnail3

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal sealed class ThumbnailResult {
    data class Success(val thumbnail: Thumbnail?) : ThumbnailResult()
    data class Failure(val message: String) : ThumbnailResult()
}
