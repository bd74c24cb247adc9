/*
 * Remembers, per renderer index, the media period each renderer is reading, overwriting any
 * earlier entry for that index.
 */
package com.bitmovin.player.core.analytics

import com.google.android.exoplayer2.analytics.ReadingPeriodTracker
import com.google.android.exoplayer2.source.MediaSource

internal class ReadingPeriodStore : ReadingPeriodTracker {
    /**
     * Unset indexes and explicitly stored nulls both read back as null.
     */
    private val periodIdsByRenderer = HashMap<Int, MediaSource.MediaPeriodId?>()

    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, id: MediaSource.MediaPeriodId?) {
        periodIdsByRenderer[rendererIndex] = id
    }

    override fun getReadingPeriodIdForRenderer(rendererIndex: Int): MediaSource.MediaPeriodId? =
        periodIdsByRenderer[rendererIndex]
}
