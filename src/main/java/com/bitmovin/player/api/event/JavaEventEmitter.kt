/*
 * The Java-facing subscription API, keyed by event class. Through the in variance, a listener of a
 * supertype can be subscribed to a subclass event, so one listener can serve several event
 * classes.
 */
package com.bitmovin.player.api.event

/**
 * Subscribes and unsubscribes [EventListener]s by the Java class of the event.
 */
interface JavaEventEmitter {
    /**
     * Calls [eventListener] for every event of [eventClass].
     */
    fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>)

    /**
     * Calls [eventListener] for the next event of [eventClass] only.
     */
    fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>)

    /**
     * Removes eventListener from eventClass only and leaves its other subscriptions in place.
     */
    fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>)

    /**
     * Removes [eventListener] from every event class it was subscribed to.
     */
    fun <E : Event> off(eventListener: EventListener<in E>)
}
