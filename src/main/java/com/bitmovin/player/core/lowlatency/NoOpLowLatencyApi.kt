/*
 * Low-latency API for setups without low-latency support: getters return fixed empty values, and
 * every setter ignores its argument and reports the unsupported call through the event emitter.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.factory.UnsupportedOperationReporter

internal class NoOpLowLatencyApi(private val eventEmitter: EventEmitter3) : LowLatencyApi {
    override fun getCatchupConfig(): LowLatencySynchronizationConfig? = null
    override fun getFallbackConfig(): LowLatencySynchronizationConfig? = null

    /**
     * A fixed value that no measured latency can equal, distinct from the -1.0 target below.
     */
    override fun getLatency(): Double = Double.NEGATIVE_INFINITY

    override fun getTargetLatency(): Double = -1.0

    override fun setCatchupConfig(value: LowLatencySynchronizationConfig?) {
        // The value is discarded; only the operation name is passed on.
        UnsupportedOperationReporter.report(eventEmitter, "setCatchupConfig")
    }

    override fun setFallbackConfig(value: LowLatencySynchronizationConfig?) {
        UnsupportedOperationReporter.report(eventEmitter, "setFallbackConfig")
    }

    override fun setTargetLatency(value: Double) {
        UnsupportedOperationReporter.report(eventEmitter, "setTargetLatency")
    }
}
