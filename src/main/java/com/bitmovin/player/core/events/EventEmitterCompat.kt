package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.core.internal.InternalEventEmitter
import kotlin.reflect.KClass

/**
 * Event emitter for Java and Kotlin listeners, which also keeps the subscriptions of the
 * player's own subscribers and filters of event classes.
 */
interface EventEmitterCompat<T : Event> : InternalEventEmitter<T> {
	/**
	 * The Java listener methods are those of InternalEventEmitter.
	 */
	override fun <E : T> next(eventClass: Class<E>, eventListener: EventListener<E>) =
		super<InternalEventEmitter>.next(eventClass, eventListener)

	override fun <E : T> on(eventClass: Class<E>, eventListener: EventListener<E>) =
		super<InternalEventEmitter>.on(eventClass, eventListener)

	/**
	 * A filter given to onAny holds back the events of the classes it rejects from all but the
	 * player's own subscribers; offAny must be given the same function instance to remove it.
	 */
	fun onAny(predicate: (KClass<out Event>) -> Boolean)

	fun <E : T> onType(eventClass: KClass<E>, action: (E) -> Unit)

	override fun <E : T> off(eventClass: Class<E>, eventListener: EventListener<E>) =
		super<InternalEventEmitter>.off(eventClass, eventListener)

	fun offAny(predicate: (KClass<out Event>) -> Boolean)

	fun <E : T> offType(eventClass: KClass<E>, action: (E) -> Unit)

	override fun <E : T> off(eventListener: EventListener<E>) =
		super<InternalEventEmitter>.off(eventListener)
}
