/*
 * Small view and input helpers, compiled as statics of ViewExtensions for Java callers. All three
 * dp conversions use one computation: the density from Resources.getSystem() times the value,
 * rounded with roundToInt, so 10 dp at density 2.75 gives 27.5 and then 28. The Int extension
 * needs its own JVM name because otherwise it would compile to the same static dpToPx(int) as the
 * plain function. The scroll, search and editor helpers each register a new listener on every call
 * and never remove it, so calling one twice runs its work twice.
 */
@file:JvmName("ViewExtensions")

package util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** [dp] density-independent pixels in pixels of this device. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/** This many density-independent pixels in pixels of this device. */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

/** This many density-independent pixels in pixels of this device. */
val Int.dp: Int get() = dpToPx(this)

/** Shows the view, or removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Closes the soft keyboard of the activity's window. */
fun hideKeyboard(activity: Activity) {
    // Nothing may have focus, but the decor view still belongs to the window, so its token is
    // enough for the keyboard to close.
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Moves [background] up at half the speed of the list's scrolling, until it has moved by its own
 * height.
 */
fun RecyclerView.bindRecyclerBackground(background: ImageView) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Worked example: a scroll offset of 300 and a background 200 high give a shift of 150
            // and translationY -150; an offset of 600 gives 300, which is capped at 200.
            val shift = recyclerView.computeVerticalScrollOffset() / 2f
            background.translationY = -minOf(shift, background.height.toFloat())
        }
    })
}

/** Calls [onChange] each time the search text changes. */
fun ObservableField<String>.bindSearchText(onChange: () -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onChange()
    })
}

/** The keyboard's search key closes the keyboard and calls [onSearch]. */
fun EditText.setupSearchInput(onSearch: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_SEARCH
    // Other editor actions return false so their default handling still runs; a search returns
    // true to mark it handled.
    setOnEditorActionListener { view, actionId, _ ->
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        onSearch()
        true
    }
}

/** Moves [background] with the scrolling of [recycler], as [bindRecyclerBackground] does. */
fun attachParallax(recycler: RecyclerView, background: ImageView) {
    recycler.bindRecyclerBackground(background)
}

/** Has the view drawn again with the values just set on its parts. */
fun View.invalidateView() {
    invalidate()
}

/**
 * The part of this view that is visible on screen, in screen coordinates; [out] is filled and
 * returned when given, else a new rectangle.
 */
fun View.visibleRect(out: android.graphics.Rect?): android.graphics.Rect {
    // A given rectangle is overwritten and reused, which saves an allocation on repeated calls.
    val rect = out ?: android.graphics.Rect()
    getGlobalVisibleRect(rect)
    return rect
}
