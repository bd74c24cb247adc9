/*
 * Fires listener callbacks for scheduled timed items as playback positions arrive. setInterval
 * reports the items that filterRange selects between the previous and the new position, and seekTo
 * reports the items that cover the seek target. The position tracked in lastPosition links
 * successive calls. Mutating methods are synchronized on the queue.
 */
package com.bitmovin.player.core.media2

internal class TimedEventQueue<T> : Scheduler2<T> {
    private var listener: ((Long, T) -> Unit)? = null
    private val events = mutableListOf<TimedItem<T>>()

    /**
     * INVALID_POSITION marks that no position has been seen since construction or since reset.
     */
    private var lastPosition = INVALID_POSITION
    private var disabled = false

    override fun addListener(listener: ((Long, T) -> Unit)?) {
        this.listener = listener
    }

    fun getListener() = listener

    @Synchronized
    override fun clear() {
        events.clear()
    }

    @Synchronized
    override fun disable() {
        disabled = true
    }

    @Synchronized
    override fun enable() {
        disabled = false
    }

    @Synchronized
    override fun schedule(data: T, start: Long, duration: Long) {
        events.addSorted(TimedItem(data, start, duration))
    }

    @Synchronized
    override fun setInterval(start: Long) {
        // A first call, a backward jump or a disabled queue only records the position and fires
        // nothing. For example, after reset, setInterval(1000) just stores 1000, and
        // setInterval(2000) then fires the events in that range.
        if (disabled || lastPosition == INVALID_POSITION || lastPosition > start) {
            lastPosition = start

            return
        }
        if (events.isEmpty()) return

        // Return any active events since the last time the interval was set
        events.filterRange(lastPosition, start)
            .shuffled()
            .forEach { listener?.invoke(it.startTime, it.data) }

        lastPosition = start
    }

    @Synchronized
    override fun seekTo(start: Long) {
        if (disabled) {
            lastPosition = start

            return
        }

        // Return any active events starting from the seek time
        val eventsAtTime = events
            .filter { it.containsTime(start) && !it.containsTime(lastPosition) }
            .shuffled()

        eventsAtTime.forEach { listener?.invoke(it.startTime, it.data) }

        lastPosition = start
    }

    @Synchronized
    override fun reset() {
        lastPosition = INVALID_POSITION
    }

    companion object {
        private const val INVALID_POSITION: Long = -1
    }
}
