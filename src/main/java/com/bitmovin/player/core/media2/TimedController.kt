package com.bitmovin.player.core.media2

/**
 * A generic schedule that contains time-dependent items.
 *
 * Listeners can be added via [addListener] that will be called for certain events.
 */
interface TimedController<T> {
    fun addListener(listener: ((Long, T) -> Unit)?)
    fun setInterval(intervalInMs: Long)
    fun enable()
    fun disable()
    fun seekTo(position: Long)
    fun reset()
}
