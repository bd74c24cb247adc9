/*
 * Binds a series view model to a tile with an image, a title and an overlay label, and the label
 * appears whenever the series has non-blank tip text. invalidateAll sets bit 2 of dirtyFlags and
 * requests a rebind, and executeBindings reads and clears the mask under the lock. Mask 3 gates
 * the text and visibility updates, and bit 2 alone also sets the label pivot and the root's click
 * effect. n handles no field change, so it never marks the binding dirty.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.scaling.ClickEffect
import app.binding.DbUtil
import app.binding.DbUtil as CursorUtil
import nl.renrivik.R
import nl.renrivik.ui.common.highlight.ZappHighlightLabel

class HighlightTextBinding private constructor(root: View, bindings: Array<Any>) :
    ImageListBinding(null, root, bindings[3] as ImageView, bindings[0] as ConstraintLayout) {

    val highlightLabel: ZappHighlightLabel = bindings[1] as ZappHighlightLabel
    val titleView: TextView = bindings[2] as TextView
    var dirtyFlags: Long = -1L

    constructor(root: View) : this(root, ViewDataBinding.m(root, 4, null, idIndexMap))

    init {
        highlightLabel.tag = null
        titleView.tag = null
        rootLayout.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dataValue = 0L
        synchronized(this) {
            dataValue = dirtyFlags
            dirtyFlags = 0L
        }
        val dataViewModel = viewModel
        var dataSeriesTitle: String? = null
        var dataIsLiveBroadcast = false
        var dataSeriesLabel: String? = null

        if ((3L and dataValue) != 0L) {
            val seriesWithEpisodes = dataViewModel?.seriesWithEpisodes
            // Example: tip text of two spaces is blank, so the label is hidden even though its
            // text is still set to those spaces. A null seriesWithEpisodes leaves the label text,
            // visibility and title at null, false and null.
            seriesWithEpisodes?.let { dataIsLiveBroadcast = !it.series.tipText.isNullOrBlank() }
            seriesWithEpisodes?.let { dataSeriesLabel = it.series.tipText }
            seriesWithEpisodes?.let { dataSeriesTitle = it.series.title }
        }

        if ((dataValue and 3L) != 0L) {
            CursorUtil.setLabelText(highlightLabel, dataSeriesLabel)
            ViewBindingAdapters.setVisible(highlightLabel, dataIsLiveBroadcast)
            DbUtil.setText(titleView, dataSeriesTitle)
        }

        if ((dataValue and 2L) != 0L) {
            // The label scales from its bottom-left corner.
            with(highlightLabel) { pivotX = width * 0f }
            with(highlightLabel) { pivotY = height * 1f }
            ViewBindingAdapters.setClickEffect(rootLayout, ClickEffect.Normal)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun n(
        localFieldId: Int,
        @Suppress("UNUSED_PARAMETER") fieldId: Int,
        @Suppress("UNUSED_PARAMETER") `object`: Any?
    ): Boolean {
        return false
    }

    companion object {
        /**
         * Slot 3 of the bindings array is the view with id image, which the constructor passes to
         * the superclass as the ImageView.
         */
        val idIndexMap = SparseIntArray().apply {
            put(R.id.image, 3)
        }
    }
}
