/*
 * Records the latest non-null value delivered to this observer.
 */
package common

import androidx.lifecycle.Observer

/**
 * Takes each one-off event of a screen once: [kind] names the screen's event stream (4 favourite,
 * 5 bookmark changes); the last event taken is kept.
 */
class EventObserver(val kind: Int) : Observer<Any?> {
    var lastEvent: Any? = null
        private set

    override fun onChanged(value: Any?) {
        // The check is by identity, so an equal but distinct object still replaces lastEvent, and
        // null never clears it.
        if (value != null && value !== lastEvent) {
            lastEvent = value
        }
    }
}
