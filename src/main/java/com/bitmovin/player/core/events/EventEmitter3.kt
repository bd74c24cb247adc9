package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import kotlin.reflect.KClass

/**
 * The event emitter of a player. The player's own subscribers are kept apart from the core's:
 * they always receive their events, also those that an event filter holds back from the core.
 */
interface EventEmitter3 : EventEmitterCompat<Event> {
    /** Subscribes a subscriber of the player for every event of [eventClass]. */
    fun <E : Event> subscribe(eventClass: KClass<E>, action: (E) -> Unit) = offType(eventClass, action)

    /** Subscribes a subscriber of the player for the next event of [eventClass] only. */
    fun <E : Event> subscribeOnce(eventClass: KClass<E>, action: (E) -> Unit) = onType(eventClass, action)
}
