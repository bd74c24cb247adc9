/*
 * Adapts data binding's property callbacks to plain lambdas. Each helper registers one callback
 * that re-reads the observable with get() whenever a change is signalled, instead of using the
 * propertyId it is handed.
 */
package observables

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Calls [action] with the new value each time this observable boolean changes.
 */
fun ObservableBoolean.observeChanges(action: (Boolean) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            action(get())
        }
    })
}

/**
 * Calls [action] with the new value each time this observable field changes.
 */
fun <T> ObservableField<T>.observeChanges(action: (T?) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            action(get())
        }
    })
}

/**
 * Calls [action] with each non-null value that [field] changes to.
 */
fun <T : Any> onPropertyChanged(field: ObservableField<T>, action: (T) -> Unit) {
    // Null values are skipped, so setting the field to null does not call action.
    field.observeChanges { value -> value?.let(action) }
}
