package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.core.internal.InternalEventEmitter
import kotlin.reflect.KClass

/**
 * The event emitter of offline content.
 */
interface OfflineEventEmitter : InternalEventEmitter<OfflineEvent> {
    /** Subscribes [action] for the next event of [eventClass] only. */
    fun <E : OfflineEvent> once(eventClass: KClass<E>, action: (E) -> Unit) = next(eventClass, action)
}
