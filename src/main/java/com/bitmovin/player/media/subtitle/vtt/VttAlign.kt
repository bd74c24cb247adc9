/*
 * Enumerates three cue text alignments: start, center and end.
 */
package com.bitmovin.player.media.subtitle.vtt

/** The WebVTT text alignment of a cue. */
enum class VttAlign {
    Start,
    Center,
    End,
}
