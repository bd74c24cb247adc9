package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.TimelineReferencePoint

/**
 * Returns null for end-relative offsets, so the receiver only gets offsets measured from the
 * start, or none.
 */
internal fun SourceOptions.castStartOffset(): Double? {
    return if (startOffsetTimelineReference == TimelineReferencePoint.End) {
        // Start offsets relative to the end of the timeline are not passed on
        null
    } else {
        startOffset
    }
}
