/*
 * Gives every view model one shared helper for switching to a new LiveData source each time a
 * trigger emits.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations

/**
 * Base of the screens' view models.
 */
abstract class BaseViewModel : ViewModel() {
    companion object {
        /**
         * A source that follows the LiveData which [factory] makes each time [trigger] emits. It
         * replaces [previous], which its callers stop observing.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun switchMap(previous: LiveData<*>?, trigger: LiveData<*>, factory: () -> Any?): LiveData<Any?> =
            Transformations.switchMap(trigger) { factory() as LiveData<Any?> }
    }
}
