/*
 * Referenced by SourceOptions.startOffsetTimelineReference, where null chooses the default.
 */
package com.bitmovin.player.api.source

/**
 * The end of the timeline that a start offset counts from.
 */
enum class TimelineReferencePoint {
    Start,
    End,
}
