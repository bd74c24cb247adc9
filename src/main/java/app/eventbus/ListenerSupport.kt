/*
 * Keeps listeners in a copy-on-write list. notifyListeners iterates a snapshot, so listeners added
 * or removed during a notification count only from the next one.
 */
package app.eventbus

import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of one event type; notifying runs an action on each, safe against changes meanwhile. */
class ListenerSupport {
    @JvmField val listeners = CopyOnWriteArrayList<Any>()

    fun add(listener: Any) {
        // addIfAbsent keeps each listener at most once, compared by equals.
        listeners.addIfAbsent(listener)
    }

    fun remove(listener: Any) {
        listeners.remove(listener)
    }

    fun notifyListeners(action: (Any) -> Unit) {
        for (listener in listeners) action(listener)
    }
}
