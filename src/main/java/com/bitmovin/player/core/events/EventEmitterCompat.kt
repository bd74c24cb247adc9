package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.core.internal.InternalEventEmitter
import kotlin.reflect.KClass

/**
 * Event emitter for [JavaEventEmitter] and [InternalEventEmitter] listeners that also
 * takes Kotlin functions as subscriptions.
 */
interface EventEmitterCompat<T : Event> : JavaEventEmitter, InternalEventEmitter<T> {
	/**
	 * Both parent interfaces declare next, on and off, so each override picks the
	 * InternalEventEmitter version explicitly.
	 */
	override fun <E : T> next(eventClass: Class<E>, eventListener: EventListener<E>) =
		super<InternalEventEmitter>.next(eventClass, eventListener)

	override fun <E : T> on(eventClass: Class<E>, eventListener: EventListener<E>) =
		super<InternalEventEmitter>.on(eventClass, eventListener)

	/**
	 * Kotlin lambdas are subscribed here; offAny and offType must be given the same function
	 * instance to unsubscribe it.
	 */
	fun onAny(action: (T) -> Unit)

	fun <E : T> onType(eventClass: KClass<E>, action: (E) -> Unit)

	override fun <E : T> off(eventClass: Class<E>, eventListener: EventListener<E>) =
		super<InternalEventEmitter>.off(eventClass, eventListener)

	fun offAny(action: (T) -> Unit)

	fun <E : T> offType(eventClass: KClass<E>, action: (E) -> Unit)

	override fun <E : T> off(eventListener: EventListener<E>) =
		super<InternalEventEmitter>.off(eventListener)
}
