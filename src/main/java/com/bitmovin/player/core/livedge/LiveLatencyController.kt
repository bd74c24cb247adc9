/*
 * Exposes the current latency, time shift, duration and playback rate, keeps a settable
 * targetLatency, and holds catch-up and fallback synchronization configs that read as nullable
 * while their setters accept only non-null configs.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playback.PlaybackService

/**
 * Live playback timing and latency control; as a Disposable it should be disposed once it is no
 * longer needed.
 */
internal interface LiveLatencyController : Disposable {
    /**
     * Attaches the controller to a PlaybackService.
     */
    fun addListener(playbackService: PlaybackService)

    val catchupConfig: LowLatencySynchronizationConfig?

    val duration: Double

    val fallbackConfig: LowLatencySynchronizationConfig?

    val latency: Double

    val maxTimeShift: Double

    val playbackRate: Double

    /**
     * The latency the controller aims for, in the same unit that latency reports.
     */
    var targetLatency: Double

    val timeShift: Double

    fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig)

    fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig)
}
