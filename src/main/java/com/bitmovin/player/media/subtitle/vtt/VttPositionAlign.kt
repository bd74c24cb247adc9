/*
 * Enumerates line-left, center, line-right and an Auto setting for cue position alignment.
 */
package com.bitmovin.player.media.subtitle.vtt

/** Which part of a WebVTT cue box sits at its position. */
enum class VttPositionAlign {
    LineLeft,
    Center,
    LineRight,
    Auto,
}
