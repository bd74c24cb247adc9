/*
 * Bridges an edited text view to two-way data binding by calling the binding's listener once per
 * edit.
 */
package textwatcher

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener

/**
 * Tells a two-way binding, after each edit of the text, that the view's text changed.
 */
class AfterTextWatcher(private val textChanged: InverseBindingListener) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Only the after-change hook reports, so the listener sees the text once it is already
     * updated.
     */
    override fun afterTextChanged(s: Editable?) = textChanged.f()
}
