/*
 * Stores each submitted event's outcome as this LiveData's own value. results() then decides what
 * observers see: a stored LiveData is followed, and any other value, null included, is wrapped in
 * a fixed MutableLiveData.
 */
package app.tracking3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

/**
 * A screen's one-off events. An event is the work to do: a function that starts it and gives the
 * LiveData of its status. It runs once, when submitted, and that LiveData becomes the value;
 * [results] follows the status of the latest event. [kind] numbers the source.
 */
class LiveEventSource(val kind: Int) : MutableLiveData<Any?>() {

    /** Runs [event] now, on the main thread. */
    fun submit(event: Any?) {
        // setValue has to be called on the main thread, so the event runs there too.
        value = run(event)
    }

    /** Runs [event] now and hands its result to the main thread. */
    fun post(event: Any?) {
        // The event runs on the caller's thread and only its result is posted; if several posts
        // arrive before the main thread runs, only the last one is kept.
        postValue(run(event))
    }

    /**
     * A no-argument function is invoked and its return value kept; any other value, null included,
     * is kept as it is.
     */
    private fun run(event: Any?): Any? = if (event is Function0<*>) event() else event

    /** The status of the latest event's work. */
    @Suppress("UNCHECKED_CAST")
    fun results(): LiveData<Any?> = Transformations.switchMap(this) { result ->
        result as? LiveData<Any?> ?: MutableLiveData(result)
    }
}
