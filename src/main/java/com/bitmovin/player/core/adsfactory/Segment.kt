package com.bitmovin.player.core.adsfactory

/**
 * Segment
 *
 * Represents a single segment in a media playlist image stream.
 *
 * @param startTime Required segment start time in seconds.
 * @param duration Required segment duration in seconds.
 * @param isGap Indicator whether segment is a gap or not.
 * @param uri URI of the segment.
 * @param tile Reference to the tile properties.
 */
internal data class Segment(
    val startTime: Double,
    val duration: Double,
    val isGap: Boolean,
    val uri: String,
    val tile: ImageTile?,
)
