/*
 * Enumerates the start, center and end alignments of a cue's line.
 */
package com.bitmovin.player.media.subtitle.vtt

/** Which part of a WebVTT cue box sits at its line. */
enum class VttLineAlign {
    Start,
    Center,
    End,
}
