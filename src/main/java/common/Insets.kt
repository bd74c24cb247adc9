/*
 * Installs a window-insets listener on the view. With ime set, the bottom padding follows the
 * combined bottom inset of the keyboard and the system bars. Otherwise WindowInsetsMarginListener
 * adjusts the margins for the requested sides. The file also posts navigation events onto the
 * shared bus.
 */
package common

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import appcommon.WindowInsetsMarginListener
import bus.EventBus
import mainscreen.NavigationEvent

/**
 * Moves the view clear of the system bars on the sides asked for, by its margins (or, with [ime],
 * its bottom padding clear of the keyboard). [onInsets] gets the top inset once it is known.
 */
fun View.applyInsets(
    horizontal: Boolean = false,
    top: Boolean = false,
    bottom: Boolean = false,
    ime: Boolean = false,
    onInsets: ((Int) -> Unit)? = null
) {
    if (ime) {
        // The ime branch replaces margin handling entirely, and the other flags and onInsets are
        // then ignored.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars()).bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        return
    }
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        WindowInsetsMarginListener(this, onInsets?.let { callback -> { insets -> callback(insets.top) } },
            top, 0, bottom, 0, horizontal, 0, 0)
    )
}

/** Posts [event] to the main screen, from any thread. */
fun postNavigationEvent(event: NavigationEvent) {
    // postValue hands the event to the main thread; if several are posted before it runs, LiveData
    // delivers only the last one.
    EventBus.navigationEvents.postValue(event)
}
