package com.bitmovin.player.api

/**
 * A range of time from [start] to [end] seconds.
 */
data class TimeRange(val start: Double, val end: Double)
