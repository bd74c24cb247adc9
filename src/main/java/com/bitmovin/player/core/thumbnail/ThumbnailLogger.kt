package com.bitmovin.player.core.thumbnail

internal object ThumbnailLogger {
    /**
     * Tagged with the track parser's class so log lines from this package share one source.
     */
    val logger: af.a = af.b_2.d(WebVttThumbnailTrackParser::class.java)
}
