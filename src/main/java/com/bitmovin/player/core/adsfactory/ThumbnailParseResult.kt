/*
 * The outcome of parsing one image media playlist: either its thumbnails or the warning explaining
 * its rejection.
 */
package com.bitmovin.player.core.adsfactory

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail

sealed class ThumbnailParseResult {
    data class Success(val thumbnails: List<Thumbnail>) : ThumbnailParseResult()
    data class Failure(val warning: SourceEvent.Warning) : ThumbnailParseResult()
}
