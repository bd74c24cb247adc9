/*
 * Creates a period from a MediaSource and wraps it with the given callbacks; unwrap returns the
 * inner period again.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.network.AllocatorDelegate
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal fun MediaSource.createPeriodWrapper(
    periodUid: Any,
    onPeriodCreated: (MediaPeriod) -> Unit,
    onFlush: () -> Unit,
    onTrackSelectionsChanged: (Array<ExoTrackSelection?>) -> Unit,
): MediaPeriodWrapperImpl = run {

    createWrappedPeriod(this, periodUid, onPeriodCreated, onFlush, onTrackSelectionsChanged)
}

/**
 * A period that is not a MediaPeriodWrapper comes back unchanged, so callers can pass wrapped or
 * plain periods.
 */
fun MediaPeriod.unwrap() = run {
    (this as? MediaPeriodWrapper)?.unwrappedMediaPeriod ?: this
}

private fun createWrappedPeriod(
    mediaSource: MediaSource,
    periodUid: Any,
    onPeriodCreated: (MediaPeriod) -> Unit,
    onFlush: () -> Unit,
    onTrackSelectionsChanged: (Array<ExoTrackSelection?>) -> Unit,
): MediaPeriodWrapperImpl {

    val mediaPeriodId = MediaSource.MediaPeriodId(periodUid)
    // Each period gets a fresh AllocatorDelegate, which is handed both to createPeriod and to the
    // wrapper.
    val allocator = AllocatorDelegate()
    // The start position is 0 at creation; the caller's allocator and start position reach the
    // wrapper later through deferPreparation in MediaSourceEventHandler.initPeriod.
    val mediaPeriod = mediaSource.createPeriod(mediaPeriodId, allocator, 0)

    return createMediaPeriodWrapper(
        mediaPeriod, allocator, mediaPeriodId,
        onPeriodCreated, onFlush, onTrackSelectionsChanged,
    )
}
