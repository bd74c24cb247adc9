/*
 * Draws a two-image toggle whose track and thumb drawables cross-fade and whose thumb slides 16dp
 * right when on. A tap flips checked, animates, and then calls the callback, while setCheckedState
 * changes the look with no callback. Disabling shows the off look at half alpha without clearing
 * checked.
 */
package nl.renrivik.ui.common.control

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import util.dpToPx
import app.databinding.TwoImageBinding as ViewSwitchBinding

class ZappSwitch(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both images must carry TransitionDrawables, or construction fails on these casts.
     */
    private val onTransition = binding.trackImage.drawable as TransitionDrawable
    private val offTransition = binding.thumbImage.drawable as TransitionDrawable
    var checked = false
        private set

    var clickCallback: (() -> Unit)? = null

    init {
        with(binding.root) {
            setOnClickListener {
                checked = !checked
                animateThumb(checked)
                // Runs after checked has flipped, so the callback reads the new value.
                clickCallback?.invoke()
            }
        }
    }

    /** Shows this state as the bound value says, without a click: no callback is told. */
    fun setCheckedState(value: Boolean) {
        if (checked != value) {
            checked = value
            animateThumb(value)
        }
    }

    private fun animateThumb(on: Boolean) {
        with(binding) {
            if (on) {
                onTransition.startTransition(200)
                offTransition.startTransition(200)
                thumbImage.animate()
                    .setDuration(200)
                    .translationX(16.dpToPx().toFloat())
                    .start()
            } else {
                // Reverses both cross-fades over the same 200 ms as the thumb slides back to 0.
                onTransition.reverseTransition(200)
                offTransition.reverseTransition(200)
                thumbImage.animate()
                    .setDuration(200)
                    .translationX(0f)
                    .start()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            if (enabled) {
                if (checked) animateThumb(checked)
                root.alpha = 1f
            } else {
                // Only the look goes to off; checked stays true, so re-enabling animates it back
                // on.
                if (checked) animateThumb(false)
                root.alpha = .5f
            }
        }
    }
}
