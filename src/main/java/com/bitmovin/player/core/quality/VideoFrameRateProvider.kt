/*
 * A single Float property reports the current rendered frame rate, and dispose releases the
 * provider.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.base.internal.Disposable

/**
 * Tells the frame rate at which the video is rendered now, in frames per second.
 */
internal interface VideoFrameRateProvider : Disposable {
    val currentVideoFrameRate: Float
}
