/*
 * Binds a highlight view model to a tile with an image, a title and an overlay label, and shows
 * the label only for a live highlight that is not deleted. dirtyFlags is a bit mask. invalidateAll
 * sets bit 2 and requests a rebind, hasPendingBindings reports any set bit, and executeBindings
 * takes and clears the mask under the lock before it touches views. Mask 3 gates the data reads
 * and view updates, and bit 2 alone also gates the one-time label pivot and the root's click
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

class HighlightLabelBinding private constructor(root: View, bindings: Array<Any>) :
    ImageContainerBinding(null, root, bindings[3] as ImageView, bindings[0] as ConstraintLayout) {

    val highlightLabel: ZappHighlightLabel = bindings[1] as ZappHighlightLabel
    val titleView: TextView = bindings[2] as TextView
    /**
     * Starts with every bit set, but invalidateAll at the end of init narrows it to 2, the
     * full-rebind bit.
     */
    var dirtyFlags: Long = -1L

    constructor(root: View) : this(root, ViewDataBinding.m(root, 4, null, idIndexMap))

    init {
        highlightLabel.tag = null
        titleView.tag = null
        rootLayout.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }

        requestRebind()
    }


    public override fun n(
        localFieldId: Int,
        @Suppress("UNUSED_PARAMETER") fieldId: Int,
        @Suppress("UNUSED_PARAMETER") `object`: Any?
    ): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dataValue = 0L
        var dataIsLiveBroadcast = false
        var dataLabel: String? = null
        var dataTitle: String? = null
        // Reading and clearing the mask in one locked step means a change made during this pass
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dataValue = dirtyFlags
            dirtyFlags = 0L
        }
        val dataViewModel = viewModel
        val viewModelHighlight = if ((dataValue and 3L) != 0L) dataViewModel?.highlight() else null

        if ((dataValue and 3L) != 0L) {
            if (viewModelHighlight != null) {
                // read viewModel.highlight.title
                dataTitle = viewModelHighlight.displayTitle
                // read viewModel.highlight.live
                dataIsLiveBroadcast = viewModelHighlight.isLive()
                // read viewModel.highlight.liveLabel
                dataLabel = viewModelHighlight.tipText
            }
            // Bits 8 and 4 only record the live or not-live branch in this local copy, and they
            // never reach dirtyFlags.
            dataValue = if (dataIsLiveBroadcast) dataValue or 8L else dataValue or 4L
        }

        val dataIsLabelShown = if ((dataValue and 8L) != 0L) {
            !(viewModelHighlight?.isDeleted ?: false)
        } else {
            false
        }
        // Example: a live highlight with isDeleted false sets bit 8, so shown is true and the
        // label is visible. A null highlight counts as not live, so it hides the label and sets
        // the label text and the title to null.
        val dataIsLabelVisible = (dataValue and 3L) != 0L && dataIsLiveBroadcast && dataIsLabelShown

        if ((dataValue and 3L) != 0L) {
            CursorUtil.setLabelText(this.highlightLabel, dataLabel)
            ViewBindingAdapters.setVisible(highlightLabel, dataIsLabelVisible)
            DbUtil.setText(this.titleView, dataTitle)
        }

        if ((dataValue and 2L) != 0L) {
            // The label scales from its bottom-left corner.
            with(highlightLabel) { pivotX = width * 0f }
            with(highlightLabel) { pivotY = height * 1f }
            ViewBindingAdapters.setClickEffect(rootLayout, ClickEffect.Normal)
        }
    }

    companion object {
        val idIndexMap = SparseIntArray().apply { put(R.id.image, 3) }
    }
}
