package com.bitmovin.player.api.live

/**
 * Live configuration: the time-shift window in seconds (negative), the offset from the live edge
 * in seconds (negative leaves the stream's own), low latency, and the time servers to synchronize
 * with.
 */
data class LiveConfig @JvmOverloads constructor(
    var minTimeShiftBufferDepth: Double = -40.0,
    var liveEdgeOffset: Double = -1.0,
    var lowLatencyConfig: LowLatencyConfig? = null,
    var synchronization: List<SynchronizationConfigEntry> = emptyList(),
)
