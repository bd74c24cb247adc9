/*
 * A single-method interface, so a lambda can decide for each subtitle track.
 */
package com.bitmovin.player.api.media.subtitle

/**
 * Tells whether a subtitle track holds forced subtitles.
 */
fun interface ForcedSubtitleCallback {
    fun isForcedSubtitle(subtitleTrack: SubtitleTrack): Boolean
}
