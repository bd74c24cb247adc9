/*
 * Declares a single-method contract that turns base track selector parameters into parameters for
 * one source and period, using the mapped track info of that period.
 */
package com.bitmovin.player.core.trackselection

import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal fun interface TrackParametersResolver {
    fun resolveParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters
}
