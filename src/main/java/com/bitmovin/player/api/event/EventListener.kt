/*
 * A listener that Java callers can implement, plus a helper that turns it into the Kotlin function
 * type used for subscriptions by casting away its event type.
 */
package com.bitmovin.player.api.event

/**
 * Listener for events of type [E], for callers that subscribe with a Java class.
 */
fun interface EventListener<E : Event> {
    fun onEvent(event: E)
}

/**
 * The function that stands for this listener in a Kotlin subscription. The bound reference is
 * equal for the same listener instance, so a listener subscribed through it is found again when
 * it is removed.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Event> EventListener<*>.toAction(): (T) -> Unit = (this as EventListener<Event>)::onEvent
