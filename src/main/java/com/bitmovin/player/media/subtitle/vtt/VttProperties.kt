package com.bitmovin.player.media.subtitle.vtt

/**
 * The WebVTT settings of a cue; [size] is a percentage of the width.
 */
data class VttProperties(
    val vertical: VttVertical,
    val line: VttLine,
    val lineAlign: VttLineAlign,
    val isLineFraction: Boolean,
    val size: Float,
    val align: VttAlign,
    val position: VttPosition,
    val positionAlign: VttPositionAlign,
)
