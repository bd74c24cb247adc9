/*
 * Holds a data value with its start time and its derived end time.
 */
package com.bitmovin.player.core.media2

internal class TimedItem<T>(val data: T, val startTime: Long, private val duration: Long) {
    val endTime = startTime + duration
}
