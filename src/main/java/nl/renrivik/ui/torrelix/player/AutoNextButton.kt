/*
 * Shows progress for the automatic next item: each update turns the remaining time into a progress
 * value bound through viewData. An update can also queue a reset to full progress on the main
 * thread.
 */
package nl.renrivik.ui.torrelix.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ProgressBinding as ViewAutoNextButtonBinding
import playerui.AutoNextButtonData

class AutoNextButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val viewData: AutoNextButtonData = AutoNextButtonData()

    @JvmField
    internal val handler = Handler(Looper.getMainLooper())
    private val resetRunnable = Runnable{ viewData.progress.set(10000) }

    init {
        val binding: ViewAutoNextButtonBinding = ViewAutoNextButtonBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding) {
            viewData = this@AutoNextButton.viewData
        }
    }

    /*
     * implementation
     */
    fun updateProgress(currentTime: Long, totalTime: Long, resetAnim: Boolean) {
        // Progress covers the last 10000 units of remaining time: total 30000 and current 25000
        // give 5000, while a current time past the total gives more than 10000, which is capped.
        val percent = 10000 - (totalTime - currentTime).toInt()
        viewData.progress.set (if (percent <= 10000) percent else 10000)
        if (resetAnim) {
            handler.removeCallbacksAndMessages(null)
            handler.post(resetRunnable)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
