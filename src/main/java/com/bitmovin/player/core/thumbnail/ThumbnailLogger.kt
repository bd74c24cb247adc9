/*
 * Provides one SLF4J logger, named after the WebVTT thumbnail track parser, for the thumbnail
 * code.
 */
package com.bitmovin.player.core.thumbnail

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object ThumbnailLogger {
    val logger: Logger = LoggerFactory.getLogger(WebVttThumbnailTrackParser::class.java)
}
