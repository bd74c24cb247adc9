/*
 * The time span of one thumbnail segment and the URL to fetch it.
 */
package com.bitmovin.player.core.thumbnail2

data class SegmentData(val startTime: Double, val duration: Double, val url: String)
