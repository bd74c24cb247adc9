package com.bitmovin.player.core.media2

/**
 * Supports scheduling of event that can be triggered during playback at a specified position.
 */
internal interface Scheduler2<T>: TimedController<T> {
    /**
     * Schedule a new event within the specified interval.
     *
     * @param data The data object to accompany the event.
     * @param start The time to trigger the event, milliseconds relative to the start of the content.
     * @param duration The duration of the event, or zero if this a single trigger point.
     */
    fun schedule(data: T, start: Long, duration: Long = 0)

    /**
     * Clear all scheduled events.
     */
    fun clear()
}
