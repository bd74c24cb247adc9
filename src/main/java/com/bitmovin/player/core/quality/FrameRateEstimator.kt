/*
 * Estimates the current video frame rate from the player wrapper's render callbacks. Each rendered
 * frame appends a timestamp under a lock and prunes those older than one second, and reading
 * currentVideoFrameRate computes the rate on demand from that window.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.media2.TimeProvider
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class FrameRateEstimator(
    private val bitmovinExoPlayer: ExoPlayerWrapper,
    private val timeProvider: TimeProvider,
) : VideoFrameRateProvider {
    /**
     * Timestamps are appended in callback order, so the oldest sit at the front; guarded by lock.
     */
    private val frameTimestamps = mutableListOf<Long>()
    private val lock = ReentrantLock()

    init {
        bitmovinExoPlayer.addOnFrameRenderedListener(::onFrameRendered)
    }

    // Frames rendered within the last second, divided by their average spacing in milliseconds
    private fun computeFrameRate(): Float {
        val windowStart = timeProvider.currentTime - 1000L
        // Copies the recent entries under the lock so the arithmetic runs without holding it.
        val timestamps = lock.withLock { frameTimestamps.takeLastWhile { it >= windowStart } }

        // Example: frames at 100, 200 and 300 ms are 100 ms apart on average, giving 1 / 100 *
        // 1000 = 10 frames per second.
        return if (timestamps.size >= 2) {
            (1 / timestamps.averageInterval()) * 1000
        } else {
            // With zero or one frame in the window, that count itself (0 or 1) is returned,
            // avoiding an average over no intervals.
            timestamps.size.toFloat()
        }
    }

    // Drops timestamps older than one second before recording the new one
    private fun onFrameRendered(): Boolean = lock.withLock {
        val now = timeProvider.currentTime
        frameTimestamps.removeLeading { it < now - 1000L }
        frameTimestamps.add(now)
    }

    override fun dispose() {
        bitmovinExoPlayer.removeOnFrameRenderedListener(::onFrameRendered)
    }

    override val currentVideoFrameRate: Float
        get() = computeFrameRate()
}
