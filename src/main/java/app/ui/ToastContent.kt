/*
 * Setting text notifies every layout bound to it, and those layouts redraw the toast's text.
 */
package app.ui

import androidx.databinding.ObservableField

/** The text that a toast shows. */
class ToastContent {
    @JvmField val text = ObservableField<CharSequence?>()
}
