/*
 * Kotlin callers subscribe lambdas per KClass, while Java callers pass Class objects and
 * EventListener instances, which the default methods turn into KClass values and bound function
 * references before delegating to the abstract methods.
 */
package com.bitmovin.player.core.internal

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import kotlin.reflect.KClass

/**
 * Emits events of type [T] and subscribes functions to them. Java listeners are subscribed
 * through their bound onEvent, so the same listener instance removes them again.
 */
interface InternalEventEmitter<T : Event> {
    infix fun <E : T> emit(event: E)

    fun <E : T> on(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : T> next(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : T> off(eventClass: KClass<E>, action: (E) -> Unit)

    /** Removes [action] from every event class it was subscribed to. */
    infix fun <E : T> off(action: (E) -> Unit)

    /**
     * eventListener::onEvent is a bound reference, and Kotlin treats two bound references to the
     * same function on the same receiver as equal; this lets the off overloads find the
     * subscription made here.
     */
    fun <E : T> on(eventClass: Class<E>, eventListener: EventListener<E>) =
        on(eventClass.kotlin, eventListener::onEvent)

    fun <E : T> next(eventClass: Class<E>, eventListener: EventListener<E>) =
        next(eventClass.kotlin, eventListener::onEvent)

    fun <E : T> off(eventClass: Class<E>, eventListener: EventListener<E>) =
        off(eventClass.kotlin, eventListener::onEvent)

    /**
     * Without an event class this removes the listener from every class, as the KClass-less off
     * does.
     */
    fun <E : T> off(eventListener: EventListener<E>) = off(eventListener::onEvent)
}
