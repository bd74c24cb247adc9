/*
 * Provides the thumbnail service logger and the rule for skipping image playlist parsing on live
 * streams.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.TweaksConfig
import com.google.android.exoplayer2.Timeline
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(DefaultThumbnailService::class.java)

internal fun shouldSkipImageParsing(window: Timeline.Window, config: TweaksConfig): Boolean {
    return window.isLiveWithoutParsing(config)
}

/**
 * True only for a live window with the live tweak turned off; a non-live window is never skipped,
 * and live windows are parsed once the tweak is enabled.
 */
private fun Timeline.Window.isLiveWithoutParsing(tweaksConfig: TweaksConfig): Boolean {
    return isLive && !tweaksConfig.enableImageMediaPlaylistThumbnailParsingForLive
}
