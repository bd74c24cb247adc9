package com.bitmovin.player.core.events

import kotlin.reflect.KClass

/**
 * Subscribes to private player events.
 */
interface PrivateEventSubscriber<I : TimestampedEvent> {

    /**
     * Subscribes the [PrivateEventListener.onEvent] of [eventListener].
     */
    fun <E : I> subscribe(eventListener: PrivateEventListener<E>) =
        subscribeAny<E>(eventListener::onEvent)

    /**
     * No event class is given, so the generic type E alone decides which events the action
     * expects.
     */
    fun <E : I> subscribeAny(action: (E) -> Unit)

    /**
     * Subscribes the [PrivateEventListener.onEvent] of [eventListener] to events of [eventClass].
     */
    fun <E : I> subscribeTo(eventClass: Class<E>, eventListener: PrivateEventListener<E>) =
        subscribeWith(eventClass.kotlin, eventListener::onEvent)

    /**
     * The KClass chooses which events reach the action; subscribeTo converts a Java Class to this
     * form.
     */
    fun <E : I> subscribeWith(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : I> dispatch(event: E)
}
