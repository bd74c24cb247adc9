package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.source.MediaPeriod

/**
 * Defines extension mechanism for wrapping [MediaPeriod].
 */
internal interface MediaPeriodWrapper {

    /**
     * The MediaPeriod assigned as soon as it gets available by the wrapped [MediaSource].
     */
    val sourceMediaPeriod: MediaPeriod

    /**
     * Helper to reduce the deep hierarchy: instead of
     * mediaPeriod.sourceMediaPeriod.sourceMediaPeriod, you can just call x.unwrappedMediaPeriod and get
     * the innermost [MediaPeriod] back.
     */
    val unwrappedMediaPeriod: MediaPeriod
        get() = sourceMediaPeriod.let { if (it is MediaPeriodWrapper) it.unwrappedMediaPeriod else it }
}
