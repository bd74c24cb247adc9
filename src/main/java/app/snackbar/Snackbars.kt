/*
 * Builds and shows a tinted Material snackbar with a leading icon.
 */
package app.snackbar

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** The app's short messages at the bottom of a screen. */
object Snackbars {
    /** Shows [text] on [color] with the [icon] before it, for [durationMs] milliseconds. */
    fun show(view: View, text: String, color: Int, icon: Int, durationMs: Long) {
        // durationMs is narrowed to an Int, which is the type Snackbar takes for its duration.
        val snackbar = Snackbar.make(view, text, durationMs.toInt()).setBackgroundTint(color)
        // If the text view is not found, the snackbar shows without the icon; an icon of 0 sets no
        // drawable.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        snackbar.show()
    }
}
