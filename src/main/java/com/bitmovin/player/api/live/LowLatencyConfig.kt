package com.bitmovin.player.api.live

/**
 * Low latency configuration: the [targetLatency] in seconds and how playback catches up and
 * falls back.
 */
data class LowLatencyConfig @JvmOverloads constructor(
    var targetLatency: Double = 3.0,
    var catchupConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(playbackRate = 1.2f),
    var fallbackConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(playbackRate = 0.95f),
)
