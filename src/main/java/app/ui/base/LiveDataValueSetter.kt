/*
 * Wraps a MutableLiveData as a one-argument function that sets its value, for use where a (T) ->
 * Any? callback is expected.
 */
package app.ui.base

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference to [MutableLiveData.setValue]. */
class LiveDataValueSetter<T>(liveData: MutableLiveData<T>) : FunctionReferenceImpl(
    1, liveData, MutableLiveData::class.java, "setValue", "setValue(Ljava/lang/Object;)V", 0
), (T) -> Any? {
    /**
     * The receiver is the live data given to the constructor, so the cast holds. Setting value
     * must happen on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: T) {
        (receiver as MutableLiveData<T>).value = data
    }
}
