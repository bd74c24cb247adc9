/*
 * Forwards ExoPlayer track changes that belong to one source to a TrackChangeListener2. The
 * analytics listener is registered when the object is built and stays attached until dispose
 * removes it. Until then it receives every track event from the player.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getSourceIdForPeriod
import com.bitmovin.player.core.mediasource.SourceStateId
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceStateHolder
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener

internal class TrackChangeListener(
    private val sourceId: String,
    private val store: SourceStateHolder,
    private val mediaTrackTranslator: TrackChangeListener2,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    private val analyticsListener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracksInfo: Tracks) {
            // Events without a media period cannot be tied to a source, so they are dropped.
            val mediaPeriodId = eventTime.mediaPeriodId ?: return
            val timeline = eventTime.timeline
            val sourceIdForPeriod = timeline.getSourceIdForPeriod(mediaPeriodId)
            if (sourceId != sourceIdForPeriod) { // ignore if tracks belong to a different source
                return
            }
            // Matches ExoPlayer's period uid against period keys already in the store, and drops
            // the update if the period is not known there yet.
            val periodId = store.sourceState.periods.value.keys.firstOrNull { key ->
                key.matchesStateId(SourceStateId.fromUid(mediaPeriodId.periodUid))
            } ?: return
            mediaTrackTranslator.dispatch(periodId, tracksInfo, timeline)
        }
    }

    /**
     * Because registration happens in init, events can arrive as soon as the object exists.
     */
    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
