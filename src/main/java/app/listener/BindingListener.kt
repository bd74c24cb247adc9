/*
 * Turns a Listener and a fixed sourceId into a no-argument function. Every call forwards that same
 * id, so one Listener can serve several ids.
 */
package app.listener

/**
 * A binding's callback with its id, as a plain function for the views that take one: invoking it
 * hands the id back to the binding.
 */
class BindingListener(private val listener: Listener, private val sourceId: Int) : () -> Unit {

    interface Listener {
        fun _internalCallbackInvoke(sourceId: Int)
    }

    override fun invoke() = listener._internalCallbackInvoke(sourceId)
}
