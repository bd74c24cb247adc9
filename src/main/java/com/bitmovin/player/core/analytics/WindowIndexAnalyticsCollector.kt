/*
 * Adds to the analytics collector a lookup from renderer index to window index: the delegated
 * tracker supplies the reading period, which is then resolved in the queue tracker's timeline.
 */
package com.bitmovin.player.core.analytics

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.analytics.ReadingPeriodTracker
import com.google.android.exoplayer2.util.Clock

internal class WindowIndexAnalyticsCollector(
    private val readingPeriodTracker: ReadingPeriodTracker
) : DefaultAnalyticsCollector(Clock.DEFAULT), ReadingPeriodTracker by readingPeriodTracker {

    fun getWindowIndexForRenderer(rendererIndex: Int): Int? {
        // Any missing period, timeline or period entry gives null.
        val readingPeriodId = this.getReadingPeriodIdForRenderer(rendererIndex) ?: return null
        val mediaPeriodIdTimeline = mediaPeriodQueueTracker.getMediaPeriodIdTimeline(readingPeriodId)

        return mediaPeriodIdTimeline?.getPeriodByUid(readingPeriodId.periodUid, Timeline.Period())?.windowIndex
    }
}
