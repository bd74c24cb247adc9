/*
 * Result of parsing an image stream tag: either the parsed info or a warning to report.
 */
package com.bitmovin.player.core.adsfactory

import com.bitmovin.player.api.event.SourceEvent

internal sealed class ImageStreamResult {
    data class Success(val imageStreamInfo: ImageStreamInfo) : ImageStreamResult()
    data class Failure(val warning: SourceEvent.Warning) : ImageStreamResult()
}
