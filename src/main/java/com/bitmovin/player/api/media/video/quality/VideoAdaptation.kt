/*
 * A single-method interface, so a lambda can replace the suggested quality id.
 */
package com.bitmovin.player.api.media.video.quality

/**
 * Picks the video quality to download; returns the id of the chosen quality.
 */
fun interface VideoAdaptation {
    fun onVideoAdaptation(data: VideoAdaptationData): String
}
