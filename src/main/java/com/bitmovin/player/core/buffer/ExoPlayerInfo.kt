/*
 * Holds the timeline and buffer values that buildPlaybackInfo hands to the buffer duration
 * provider.
 */
package com.bitmovin.player.core.buffer

internal data class ExoPlayerInfo(
    val isMultiPeriod: Boolean,
    val bufferedPosition: Long,
    val windowStartTime: Long,
    val periodPositionInWindow: Long,
    val isDashLiveStream: Boolean,
)
