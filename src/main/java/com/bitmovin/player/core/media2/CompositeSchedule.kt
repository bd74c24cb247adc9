/*
 * Fans every TimedController call out to each child schedule in list order. A single listener is
 * handed to all children, so events raised by any child reach the same callback.
 */
package com.bitmovin.player.core.media2

internal class CompositeSchedule<T>(private val schedules: List<TimedController<T>>) : TimedController<T> {
    private var listener: ((Long, T) -> Unit)? = null

    override fun seekTo(start: Long) {
        schedules.forEach { it.seekTo(start) }
    }

    override fun setInterval(start: Long) {
        schedules.forEach { it.setInterval(start) }
    }

    override fun disable() {
        schedules.forEach { it.disable() }
    }

    override fun enable() {
        schedules.forEach { it.enable() }
    }

    override fun addListener(listener: ((Long, T) -> Unit)?) {
        this.listener = listener

        schedules.forEach { it.addListener(listener) }
    }

    override fun reset() {
        schedules.forEach { it.reset() }
    }
}
