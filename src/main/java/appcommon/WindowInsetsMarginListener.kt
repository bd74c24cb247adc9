package appcommon

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Increases the margins of a view by its system bar insets
 *
 * @param targetView the view whose margins are updated
 * @param insetsCallback optional lambda to call with the system bar insets once they're known
 * @param applyTop set to <code>true</code> to apply the top inset (& offset) to the top margin
 * @param topOffset offset to add to the top margin
 * @param applyBottom set to <code>true</code> to apply the bottom inset (& offset) to the bottom margin
 * @param bottomOffset offset to add to the bottom margin
 * @param applyHorizontal set to <code>true</code> to apply the left and right insets (& offsets) to the left & right margins
 * @param startOffset offset to add to the left margin
 * @param endOffset offset to add to the right margin
 */
class WindowInsetsMarginListener(
    private val targetView: View,
    private val insetsCallback: ((Insets) -> Unit)?,
    private val applyTop: Boolean,
    private val topOffset: Int,
    private val applyBottom: Boolean,
    private val bottomOffset: Int,
    private val applyHorizontal: Boolean,
    private val startOffset: Int,
    private val endOffset: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets are read from system bars only, so display cutouts and the keyboard do not affect
        // the margins.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Assumes the target view sits in a parent whose layout params support margins; otherwise
        // the cast throws.
        val lp = targetView.layoutParams as ViewGroup.MarginLayoutParams
        when {
            applyTop -> {
                // Margins are replaced, not added to: e.g. a 24px status bar with topOffset 8 sets
                // the top margin to 32, whatever it was before.
                val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top + topOffset
                lp.setMargins(lp.leftMargin, topInset, lp.rightMargin, lp.bottomMargin)
            }
        }

        when {
            applyBottom -> {
                val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + bottomOffset
                // The top margin read here already holds any value set by the top step above.
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottomInset)
            }
        }

        when {
            applyHorizontal -> {
                val leftInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).left + startOffset
                val rightInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).right + endOffset
                // Left and right use the physical sides, so startOffset always goes to the left
                // and endOffset to the right, even in right-to-left layouts.
                lp.setMargins(leftInset, lp.topMargin, rightInset, lp.bottomMargin)
            }
        }
        // Reassigning the layout params requests a new layout so the changed margins take effect.
        targetView.layoutParams = lp
        insetsCallback?.invoke(insets)
        // Insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
