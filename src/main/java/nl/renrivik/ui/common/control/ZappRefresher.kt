/*
 * Shows a container that starts hidden, slides down and fades in when shown, and slides up and
 * fades out when hidden. Taps on it go to one replaceable callback, and callers may shift it down
 * through a top margin.
 */
package nl.renrivik.ui.common.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import util.dpToPx
import app.databinding.LinearContainerBinding as ViewRefresherBinding

class ZappRefresher(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = ViewRefresherBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Captured once after inflation; every show starts from this value minus 200, so repeated show
     * and hide cycles do not drift.
     */
    private val initialTranslationY = binding.container.translationY
    /**
     * Requested state, not the view's real visibility; it is set before the animation runs.
     */
    private var visible = false

    var clickCallback: (() -> Unit)? = null

    init {
        with(binding.container) {
            setOnClickListener { clickCallback?.invoke() }
            visibility = INITIAL_VISIBILITY
        }
    }

    fun setClickListener(callback: () -> Unit) {
        clickCallback = callback
    }

    /**
     * The top margin becomes the offset minus 16.dpToPx(): if that gives 32, an offset of 100
     * yields a margin of 68. The container's layout params must be LinearLayout.LayoutParams, or
     * the cast throws.
     */
    fun setOffsetFromTop(offsetFromTop: Int) {
        with(binding.container) {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                // Horizontal and bottom margins keep their current values
                setMargins(
                    leftMargin,
                    offsetFromTop - 16.dpToPx(),
                    rightMargin,
                    bottomMargin
                )
            }
        }
    }

    companion object {
        private const val INITIAL_VISIBILITY = View.GONE

        fun animateVisibility(refresher: ZappRefresher, show: Boolean) {
            if (refresher.visible == show) return
            refresher.visible = show
            with(refresher) {
                if (show) {
                    binding.container.apply {
                        translationY = initialTranslationY - 200f
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .translationYBy(200f)
                            .alpha(1f)
                            .setDuration(300)
                    }
                } else {
                    binding.container.apply {
                        // GONE is applied only after the 300 ms animation ends, so the fade stays
                        // visible until then.
                        animate()
                            .translationYBy(-200f)
                            .alpha(0f)
                            .withEndAction { visibility = View.GONE }
                            .setDuration(300)
                    }
                }
            }
        }
    }
}
