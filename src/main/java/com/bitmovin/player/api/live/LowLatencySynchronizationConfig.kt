package com.bitmovin.player.api.live

/**
 * How playback moves towards the target latency: it changes the playback speed to [playbackRate]
 * once the latency is [playbackRateThreshold] seconds off, and seeks once it is [seekThreshold]
 * seconds off.
 */
data class LowLatencySynchronizationConfig @JvmOverloads constructor(
    val playbackRateThreshold: Double = 1.0,
    val seekThreshold: Double = 4.0,
    val playbackRate: Float,
)
