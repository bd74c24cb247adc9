/*
 * An observer that does nothing with the values it gets; its only effect is that the source has an
 * active observer.
 */
package app.dravaza

import androidx.lifecycle.Observer

/**
 * Observer of one of the wall's event sources ([kind] 0 loads, 1 errors, 2 reactions). The events
 * run when they are submitted; observing a source keeps its results flowing to the screen while
 * the screen's view lives.
 */
class EventObserver(val kind: Int) : Observer<Any?> {
    /**
     * Every value, null included, is ignored whatever kind is.
     */
    override fun onChanged(value: Any?) = Unit
}
