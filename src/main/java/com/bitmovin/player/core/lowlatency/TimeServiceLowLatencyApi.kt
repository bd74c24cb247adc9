/*
 * Adapts LowLatencyApi onto a LiveLatencyController: every getter reads the controller's matching
 * property and every setter passes non-null values on to it.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.livedge.LiveLatencyController

internal class TimeServiceLowLatencyApi(private val timeService: LiveLatencyController) : LowLatencyApi {
    override fun getCatchupConfig(): LowLatencySynchronizationConfig? =
        timeService.catchupConfig

    override fun getFallbackConfig(): LowLatencySynchronizationConfig? =
        timeService.fallbackConfig

    override fun getLatency(): Double =
        timeService.latency

    override fun getTargetLatency(): Double =
        timeService.targetLatency

    override fun setCatchupConfig(value: LowLatencySynchronizationConfig?) {
        // A null config is ignored: the controller is not called and keeps whatever it held.
        value?.let { timeService.setCatchupConfig(it) }
    }

    override fun setFallbackConfig(value: LowLatencySynchronizationConfig?) {
        value?.let { timeService.setFallbackConfig(it) }
    }

    override fun setTargetLatency(value: Double) {
        // Unlike the config setters, the target is passed on with no check of the value.
        timeService.targetLatency = value
    }
}
