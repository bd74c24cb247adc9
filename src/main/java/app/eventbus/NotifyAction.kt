/*
 * Adapts an EventAction to the (Any) -> Unit shape that ListenerSupport.notifyListeners takes;
 * kind is never read.
 */
package app.eventbus

import app.functional.EventAction

/** Hands each listener to [action]; kind 0 is the only kind. */
class NotifyAction(@JvmField val kind: Int, @JvmField val action: EventAction) : (Any) -> Unit {
    override fun invoke(listener: Any) {
        action.invoke(listener)
    }
}
