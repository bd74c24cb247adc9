/*
 * Declares the commands sent to the cast receiver and the subscription calls for its private
 * events. Every subscription method is a default that forwards to PrivateEventSubscriber, so an
 * implementation only provides the commands, the subscriber methods and dispose. seek takes the
 * Source so the receiver knows which source the position belongs to.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.PrivateEventSubscriber
import com.bitmovin.player.event.PrivateCastEvent
import kotlin.reflect.KClass

/**
 * The channel to the cast receiver: the private events that it reports, and the commands that the
 * player sends to it.
 */
internal interface CastMessagingService : PrivateEventSubscriber<PrivateCastEvent>, Disposable {
    fun setAudio(newTrackId: String?)

    fun setSubtitle(newTrackId: String?)

    fun setPlaybackSpeed(speed: Float)

    fun timeShift(targetTimeShiftSeconds: Double)

    /** Seeks to [position] seconds in [source] on the receiver. */
    fun seek(source: Source, position: Double)

    /** Subscribes [action] to the receiver's events of [eventClass]. */
    fun <E : PrivateCastEvent> on(eventClass: KClass<E>, action: (E) -> Unit) = subscribeWith(eventClass, action)

    /**
     * register, subscribe and subscribeTo, like on, pass their arguments straight to subscribeWith
     * and differ only in name.
     */
    fun <E : PrivateCastEvent> register(eventClass: KClass<E>, action: (E) -> Unit) = subscribeWith(eventClass, action)

    fun <E : PrivateCastEvent> subscribe(eventClass: KClass<E>, action: (E) -> Unit) = subscribeWith(eventClass, action)

    fun <E : PrivateCastEvent> subscribeTo(eventClass: KClass<E>, action: (E) -> Unit) = subscribeWith(eventClass, action)

    /** Unsubscribes [action] from every event it was subscribed to. */
    fun <E : PrivateCastEvent> off(action: (E) -> Unit) = subscribeAny(action)

    /**
     * unregister and unsubscribe, like off, pass the action to subscribeAny with nothing added.
     */
    fun <E : PrivateCastEvent> unregister(action: (E) -> Unit) = subscribeAny(action)

    fun <E : PrivateCastEvent> unsubscribe(action: (E) -> Unit) = subscribeAny(action)
}
