/*
 * Shows one poll option as a tinted button with icon, label and percentage, styled by a button
 * type read from XML. Setting the public fields changes nothing on screen until refreshViews runs,
 * which redraws everything from them. Taps pass the current option to callback.
 */
package nl.renrivik.ui.common.control.poll

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.math.round
import nl.renrivik.R
import util.invalidateView
import animation.ColorStyle as ButtonType
import app.databinding.RevealedContentBindingBase as ViewPollButtonBinding
import app.broadcast.PollOption

class PollButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewPollButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var pollData: PollOption? = null
    var hasVoted: Boolean = false
    var progress: Float = 0f

    var optionSelected = false
    var buttonType: ButtonType = ButtonType.values().first()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PollButton, 0, 0).apply {
            // First styleable attribute holds the button type
            val value = getInt(0, -1)
            buttonType =
                ButtonType.values().firstOrNull { it.intValue == value } ?: buttonType
            recycle()
        }

        with(binding) {
            root.setOnClickListener { pollData?.let { callback(it) } }
            selectedLayer.alpha = 0f
        }

        // pollData is still null here, so this call returns early; callers must refresh after
        // setting it.
        refreshViews()
    }

    var callback: (PollOption) -> Unit = {}

    fun refreshViews() {
        val data = pollData ?: return
        val color = ContextCompat.getColor(context, buttonType.colorRes)
        with(binding) {
            // Exactly one of the two layers is opaque, switching between the selected and
            // unselected looks.
            selectedLayer.alpha = if (optionSelected) 1f else 0f
            unselectedLayer.alpha = if (optionSelected) 0f else 1f
            buttonBackground.backgroundTintList = ColorStateList.valueOf(color)
            percentText.text = context.getString(
                R.string.percent,
                (round(100 * progress)).toInt()
            )
            buttonIcon.setImageResource(buttonType.buttonRes)
            labelText.text = data.label
            labelCopy.text = data.label
            buttonBackground.alpha = when {
                optionSelected && hasVoted -> .5f
                else -> .1f
            }
            invalidateView()
        }
    }
}
