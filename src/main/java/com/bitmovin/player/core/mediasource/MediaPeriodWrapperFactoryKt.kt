/*
 * Builds a MediaPeriodWrapperImpl. Each argument is forwarded unchanged and in order, so the scope
 * for the deferred allocator and the three callbacks reach the wrapper as given.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.network.Scope
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal fun createMediaPeriodWrapper(
    mediaPeriod: MediaPeriod,
    lateinitAllocator: Scope,
    internalMediaPeriodId: MediaSource.MediaPeriodId,
    onInternallyPrepared: (MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelectedCallback: (Array<out ExoTrackSelection?>) -> Unit,
) = MediaPeriodWrapperImpl(
    mediaPeriod,
    lateinitAllocator,
    internalMediaPeriodId,
    onInternallyPrepared,
    onContinueLoadingRequested,
    onTracksSelectedCallback
)
