@file:JvmName("ViewExtensions")

package util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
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
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
