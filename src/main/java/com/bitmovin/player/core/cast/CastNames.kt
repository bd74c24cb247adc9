/*
 * Provides file-level helpers for the cast code. These are session, volume and queue lookups on
 * CastContext and CastSession, plus short forms for subscribing, unsubscribing and emitting
 * events. getVolume scales the session's volume and rounds it, so 0.456 becomes 46. The event
 * helpers are extensions, so on a receiver that declares a member with the same name and
 * parameters, such as CastMessagingService, the member is called instead.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.events.PrivateEventSubscriber
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/** A listener of the cast sessions of the session manager. */
internal typealias CastSessionManagerListener = CastSessionListener

internal fun getConnectedCastSession(castContext: CastContext): CastSession? = castContext.connectedCastSession

/** The receiver's volume in the store's scale, 0 to 100. */
internal fun getVolume(castSession: CastSession): Int = (castSession.volume * 100).roundToInt()

internal fun getMediaQueue(castContext: CastContext): MediaQueue? = castContext.mediaQueue

/** Subscribes [action] to the cast events of [eventClass]. */
internal fun <E : PrivateCastEvent> PrivateEventSubscriber<PrivateCastEvent>.on(eventClass: KClass<E>, action: (E) -> Unit) =
    subscribeWith(eventClass, action)

/** Unsubscribes [action] from the cast events. */
internal fun <E : PrivateCastEvent> PrivateEventSubscriber<PrivateCastEvent>.off(action: (E) -> Unit) = subscribeAny(action)

/**
 * Hands the event to the subscriber's dispatch unchanged.
 */
internal fun <E : PrivateCastEvent> PrivateEventSubscriber<PrivateCastEvent>.emit(event: E) = dispatch(event)

/** Subscribes [action] to the player events of type [E]. */
internal inline fun <reified E : Event> EventEmitter3.on(noinline action: (E) -> Unit) = on(E::class, action)
