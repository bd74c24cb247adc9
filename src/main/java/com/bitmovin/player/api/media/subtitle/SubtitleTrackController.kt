/*
 * Paired calls: cueEnter when a cue should appear, cueExit when it should disappear.
 */
package com.bitmovin.player.api.media.subtitle

/**
 * Shows and hides the cues of an externally rendered subtitle track.
 */
interface SubtitleTrackController {
    fun cueEnter(cue: Cue)

    fun cueExit(cue: Cue)
}
