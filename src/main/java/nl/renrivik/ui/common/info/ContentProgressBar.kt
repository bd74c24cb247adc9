/*
 * Shows a progress bar whose width is the played fraction of this view's width, along with one of
 * two line styles chosen by ProgressSize. setType reapplies the stored progress after switching
 * the style.
 */
package nl.renrivik.ui.common.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.dao.ViewContentProgressBinding
import nl.renrivik.R
import util.setVisible
import app.progress.ProgressSize

class ContentProgressBar : FrameLayout {

    private val binding: ViewContentProgressBinding
    private var progress: Long = 0
    private var max: Long = 0

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_content_progress, this, false)
        addView(view)
        binding = ViewContentProgressBinding.bind(view)

        setType(ProgressSize.Normal)
    }

    fun setProgress(currentPosition: Long, duration: Long) {
        progress = currentPosition
        max = duration

        // Posting defers the work until after layout, when this view's width is known; measure(0,
        // 0) asks for the bar's unconstrained height.
        post {
            binding.progressBar.measure(0, 0)
            val measuredHeightOfProgressBarCardView = binding.progressBar.measuredHeight
            val width = this.width.toFloat()

            // This is a pixel width: 30000 of 120000 on a 400 px view gives 100 px.
            val percentage = (progress.toFloat() / max) * width

            val layoutParams = RelativeLayout.LayoutParams(percentage.toInt(), measuredHeightOfProgressBarCardView)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.progressBar.layoutParams = layoutParams
        }
    }

    fun setType(type: ProgressSize) {
        // Both lines are hidden first so at most one shows; any other size shows neither.
        binding.progressLineSmall.setVisible(false)
        binding.progressLineNormal.setVisible(false)

        when (type) {
            ProgressSize.Small -> binding.progressLineSmall.setVisible(true)
            ProgressSize.Normal -> binding.progressLineNormal.setVisible(true)
            else -> Unit
        }

        setProgress(progress, max)
    }
}
