/*
 * Enumerates the unset, left-to-right and right-to-left vertical writing settings.
 */
package com.bitmovin.player.media.subtitle.vtt

/** The WebVTT writing direction of a vertical cue; [Unset] for horizontal text. */
enum class VttVertical {
    Unset,
    LeftToRight,
    RightToLeft,
}
