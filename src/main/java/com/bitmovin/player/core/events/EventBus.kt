/*
 * Keeps two listener registries keyed by the event's runtime class and delivers events to them
 * synchronously on the calling thread. The public registry holds, per class, an internal and an
 * external list of Subscription, plus predicates that decide whether internal listeners see an
 * event. The private registry holds PrivateSubscription lists for TimestampedEvent types. Each
 * registry has its own fair read-write lock: registration and removal replace the stored list
 * under the write lock, and dispatch copies the list under the read lock and then runs the actions
 * without holding it. A failing action does not stop the remaining listeners, and its error is
 * rethrown later on the main handler.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

abstract class EventBus<T : Event, I : TimestampedEvent>(
    private val mainHandler: Handler,
) : EventEmitterCompat<T>, PrivateEventSubscriber<I> {
    /**
     * Fair mode hands the lock out roughly in arrival order, so a steady stream of dispatch reads
     * does not starve registration writes.
     */
    private val listenerLock = ReentrantReadWriteLock(true)
    private val onceLock = ReentrantReadWriteLock(true)
    /**
     * Values are never changed in place; each change stores a new SubscriptionHolder, so a list
     * that dispatch has read stays stable after the lock is released.
     */
    private val listeners = hashMapOf<KClass<out Event>, SubscriptionHolder<out Event>>()
    private val onceListeners = hashMapOf<KClass<out TimestampedEvent>, List<PrivateSubscription<out TimestampedEvent>>>()
    /**
     * Each dispatched event's class is checked against these predicates, and all must return true
     * for internal listeners to receive the event. An empty list lets every event through, because
     * all on an empty list is true.
     */
    private val filters = mutableListOf<(KClass<out Event>) -> Boolean>()

    override fun <E : I> subscribeWith(
        eventClass: KClass<E>,
        action: (E) -> Unit
    ): Unit = storeOnce(eventClass, PrivateSubscription(action))

    override fun <E : T> on(
        eventClass: KClass<E>,
        action: (E) -> Unit,
    ): Unit = storeListener(eventClass, Subscription(action), false)

    override fun <E : T> next(
        eventClass: KClass<E>,
        action: (E) -> Unit,
    ): Unit = storeListener(eventClass, Subscription(action, removeAfterExecution = true), false)

    override fun <E : T> off(eventClass: KClass<E>, action: (E) -> Unit): Unit =
        removeListener(eventClass, Subscription(action))

    override fun <E : T> off(action: (E) -> Unit): Unit = removeListenerAll(Subscription(action))

    override fun <E : I> subscribeAny(action: (E) -> Unit): Unit = removeOnce(PrivateSubscription(action))

    override fun <E : I> dispatch(event: E) = dispatchOnce(event)

    private fun removeOnceFor(
        eventClass: KClass<out TimestampedEvent>,
        subscription: PrivateSubscription<out TimestampedEvent>
    ) = onceLock.write {
        // Rebuilds the list without every entry whose action equals this lambda, so duplicates
        // registered with the same action are all dropped.
        onceListeners[eventClass] = onceListeners.getOnceListeners(eventClass).filter { it.action != subscription.action }
    }

    fun <E : I> dispatchOnce(event: E) {
        // The lookup uses the event's exact runtime class, so subscribers registered for a
        // supertype are not called.
        val listeners = onceLock.read { onceListeners.getOnceListeners(event.eventClass()) }

        if (listeners.isEmpty()) {
            return
        }

        listeners.forEach {
            // Runtime cast of listener cannot cause an exception because listener registration
            // enforces type safety of listener and event types
            @Suppress("UNCHECKED_CAST")
            val typedSubscription = it as PrivateSubscription<E>
            // The timestamp is set again before each listener, so each listener sees the time of
            // its own call rather than the start of the dispatch.
            event.timestamp = System.currentTimeMillis()

            try {
                typedSubscription.action(event)

                // Removal happens only after the action returns normally; if the action throws,
                // the subscription stays registered.
                if (it.removeAfterExecution) {
                    removeOnceFor(event.eventClass(), it)
                }
            } catch (e: Throwable) {
                // Posting defers the throw to the main thread, so the loop goes on to the next
                // listener and the dispatching caller never sees the exception.
                mainHandler.post {
                    unwrapAndRethrow(e)
                }
            }
        }
    }

    private fun removeOnce(subscription: PrivateSubscription<out TimestampedEvent>) {
        onceLock.write {
            // Finds every event class whose list holds this action and then replaces each of those
            // lists; classes that do not hold it are left untouched.
            val pairs = onceListeners.findMatchingOnceListeners(subscription.action)

            pairs.forEach { (eventClass, subscriptions) ->
                onceListeners[eventClass] = subscriptions.filter { it.action != subscription.action }
            }
        }
    }

    private fun storeOnce(
        eventClass: KClass<out TimestampedEvent>,
        subscription: PrivateSubscription<out TimestampedEvent>
    ) = onceLock.write {
        // Appends without checking for duplicates, so an action stored twice runs twice per event.
        onceListeners[eventClass] = onceListeners.getOnceListeners(eventClass) + subscription
    }

    override fun <E : T> offType(eventClass: KClass<E>, action: (E) -> Unit): Unit =
        storeListener(eventClass, Subscription(action), true)

    override fun <E : T> onType(eventClass: KClass<E>, action: (E) -> Unit): Unit =
        storeListener(eventClass, Subscription(action, removeAfterExecution = true), true)

    override fun onAny(predicate: (KClass<out Event>) -> Boolean): Unit = listenerLock.write {
        filters.add(predicate)
    }

    override fun offAny(predicate: (KClass<out Event>) -> Boolean): Unit = listenerLock.write {
        filters.remove(predicate)
    }

    fun <E : T> dispatch(event: E) {
        // Reading the filters inside the same lock as the map keeps them consistent with the
        // writes made by onAny and offAny.
        val listeners = listenerLock.read { this.listeners.listenersForEvent(event, filters) }

        if (listeners.isEmpty()) {
            return
        }

        listeners.forEach {
            // Runtime cast of listener cannot cause an exception because listener registration
            // enforces type safety of listener and event types
            @Suppress("UNCHECKED_CAST")
            val typedListener = it as Subscription<E>
            val eventClass = event::class
            event.timestamp = System.currentTimeMillis()

            try {
                typedListener.action(event)

                if (it.removeAfterExecution) {
                    // removeListener takes the write lock. This works because the read lock was
                    // released after the snapshot; if it were still held, the upgrade would
                    // deadlock.
                    removeListener(eventClass, it)
                }
            } catch (e: Throwable) {
                mainHandler.post {
                    unwrapAndRethrow(e)
                }
            }
        }
    }

    /**
     * external picks which of the two lists gets the subscription, and the other list is carried
     * over unchanged into the new holder. Example: holder (internal [a], external []) plus b with
     * external = true becomes (internal [a], external [b]).
     */
    private fun storeListener(eventClass: KClass<out Event>, subscription: Subscription<out Event>, external: Boolean) = listenerLock.write {
        val listenerSet = listeners.listenerSetFor(eventClass)
        val internal = listenerSet?.internal ?: emptyList()
        val externalListeners = listenerSet?.external ?: emptyList()

        listeners[eventClass] = if (external) {
            SubscriptionHolder(internal, externalListeners + subscription)
        } else {
            SubscriptionHolder(internal + subscription, externalListeners)
        }
    }

    private fun removeListener(eventClass: KClass<out Event>, subscription: Subscription<out Event>) = listenerLock.write {
        // If nothing is registered for the class, there is nothing to remove.
        val result = listeners.listenerSetFor(eventClass) ?: return@write
        val (internal, external) = result

        // Removes the action from both lists, whichever one it was stored in.
        listeners[eventClass] = SubscriptionHolder(
            internal.filter { it.action != subscription.action },
            external.filter { it.action != subscription.action },
        )
    }

    private fun removeListenerAll(subscription: Subscription<out Event>) = listenerLock.write {
        val pairs = listeners.findMatchingListeners(subscription.action)

        pairs.forEach { (eventClass, listenerSet) ->
            val (internal, external) = listenerSet

            listeners[eventClass] = SubscriptionHolder(
                internal.filter { it.action != subscription.action },
                external.filter { it.action != subscription.action },
            )
        }
    }

    companion object {
        @JvmStatic
        fun unwrapAndRethrow(throwable: Throwable) {
            // Throws the cause when there is one, so a wrapper exception is replaced by the
            // exception it wraps; without a cause, the throwable itself is thrown.
            throw throwable.cause ?: throwable
        }

        /** The same as [unwrapAndRethrow], for a failure posted from the other registry. */
        @JvmStatic
        fun rethrowUnwrapped(throwable: Throwable) = unwrapAndRethrow(throwable)
    }
}

private fun <I : TimestampedEvent> I.eventClass(): KClass<out I> = this::class

private fun <E : Event> E.eventClass(): KClass<out E> = this::class

/**
 * Lambdas are compared by equality, so only the same function reference registered earlier
 * matches.
 */
private fun Map<KClass<out Event>, SubscriptionHolder<out Event>>.findMatchingListeners(
    action: (Nothing) -> Unit
) = entries
    .filter { it.value.internal.any { sub -> sub.action == action }
            || it.value.external.any { sub -> sub.action == action } }
    .map { Pair(it.key, it.value) }

private fun Map<KClass<out TimestampedEvent>, List<PrivateSubscription<out TimestampedEvent>>>.findMatchingOnceListeners(
    action: (Nothing) -> Unit
) = entries
    .filter { it.value.any { sub -> sub.action == action } }
    .map { Pair(it.key, it.value) }

private fun <E : Event> Map<KClass<out Event>, SubscriptionHolder<out Event>>.listenersForEvent(
    event: E,
    filters: List<(KClass<out Event>) -> Boolean>
): List<Subscription<out Event>> {
    val listeners = listenerSetFor(event.eventClass()) ?: return emptyList()
    val matched = filters.all { it(event.eventClass()) }

    // Events rejected by a filter only reach the external listeners
    return if (matched) {
        // External listeners run first, then internal ones. Example: external [x] and internal [y]
        // give [x, y] when all filters pass, and [x] when one filter returns false.
        listeners.external + listeners.internal
    } else {
        listeners.external.copy()
    }
}

private fun <T> List<T>.copy(): List<T> = toList()

private fun Map<KClass<out Event>, SubscriptionHolder<out Event>>.listenerSetFor(
    key: KClass<out Event>
): SubscriptionHolder<out Event>? = this[key] as? SubscriptionHolder<out Event>

private fun Map<KClass<out TimestampedEvent>, List<PrivateSubscription<out TimestampedEvent>>>.getOnceListeners(
    key: KClass<out TimestampedEvent>
): List<PrivateSubscription<out TimestampedEvent>> =
    (this[key] as? List<PrivateSubscription<out TimestampedEvent>>) ?: emptyList()
