/*
 * View helpers: one toggles visible or gone, the other mirrors a list's padding onto its
 * background image.
 */
package viewutils

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Shows the view, or removes it from the layout. */
fun View.show(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Keeps the background image's padding equal to the list's, now and whenever the list is laid out
 * again.
 */
fun RecyclerView.setBackgroundImageSyncPadding(backgroundImage: ImageView) {
    val sync = { backgroundImage.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom) }
    // Applied once now, because the listener only fires on later layouts.
    sync()
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> sync() }
}
