/*
 * Records which period ExoPlayer is playing in the player store. On construction a listener is
 * registered with the ExoPlayer wrapper. On each position discontinuity it finds the timeline
 * window for the new media item index. It then dispatches SetActivePeriodId with that window's
 * source id and a state id built from the new period uid. Call dispose to unregister the listener.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getWindowOrNull
import com.bitmovin.player.core.exoplayer.sourceId
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceOperation
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener

internal class AnalyticsObserver(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {
    private val analyticsListener = object : AnalyticsListener {
        @Suppress("UnusedPrivateMember")
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // A discontinuity with no period uid is ignored, and so is an index that has no window
            // in the event's timeline; in both cases nothing is dispatched.
            newPosition.periodUid?.let {
                eventTime.currentTimeline
                    .getWindowOrNull(newPosition.mediaItemIndex)
                    ?.let { window ->
                        store.dispatch(
                            SourceOperation.SetActivePeriodId(
                                window.mediaItem.sourceId,
                                SourceStateId.fromUid(it)
                            )
                        )
                    }
            }
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
