package com.bitmovin.player.core.events

/**
 * A [PrivateEventListener] listens to private events.
 *
 * @param E The type of the event to listen to.
 */
fun interface PrivateEventListener<E: TimestampedEvent> {

    /**
     * Invoked with each received event.
     *
     * @param event The received event.
     */
    fun onEvent(event: E)
}
