/*
 * Binds a highlight list item to the broadcast item held in the chip view model's observable
 * detailItem. It shows the episode and programme titles and a tip label, and sets the visibility
 * of the image and the highlight label. Changes to detailItem reach n at slot 0, which marks bit
 * 0x1, and invalidateAll marks 0x4. executeBindings takes and clears these bits under the lock,
 * then updates only the views the bits cover. The click effect needs 0x4, while text and
 * visibility follow any bit in mask 0x7.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.binding.DbUtil
import app.broadcast.BroadcastItem
import app.scaling.ClickEffect
import app.binding.DbUtil as CursorUtil
import nl.renrivik.R
import nl.renrivik.ui.common.highlight.ZappHighlightLabel

/**
 * The views passed to the superclass come from fixed slots of the bindings array. Slots 6 and 7
 * match the ids put in sViewsWithIds.
 */
class HighlightItemBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ChipListBinding(
    null,
    root,
    bindings[7] as ImageView,
    bindings[6] as FrameLayout,
    bindings[0] as LinearLayout,
    bindings[5] as TextView,
    bindings[4] as TextView
) {
    /**
     * Bit set of pending work: 0x1 after a detailItem change and 0x4 after invalidateAll. Zero
     * means nothing is pending.
     */
    @JvmField
    var _dirtyFlags: Long

    @JvmField
    val rootLayout: ConstraintLayout

    @JvmField
    val image: ImageView

    @JvmField
    val highlightLabel: ZappHighlightLabel

    init {
        rootLayout = bindings[1] as ConstraintLayout
        rootLayout.setTag(null)
        image = bindings[2] as ImageView
        image.setTag(null)
        highlightLabel = bindings[3] as ZappHighlightLabel
        highlightLabel.setTag(null)
        chipContainer.setTag(null)
        labelView.setTag(null)
        valueView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // The -1 is replaced at once by invalidateAll, so the first pass runs with only 0x4 set.
        // That bit still falls inside 0x7, so every view is bound.
        _dirtyFlags = -0x1L
        invalidateAll()
    }

    constructor(root: View) : this(root, bindings(root))

    public override fun executeBindings() {
        var childString: String?
        var flags: Long = 0
        // Reading and clearing the flags in one locked step means a change that arrives during
        // binding sets fresh bits, which are kept for the next pass.
        synchronized(this) {
            flags = this._dirtyFlags
            _dirtyFlags = 0L
        }
        val item = chipViewModel
        val dirtyFlags_0: Long = flags and 0x7L
        var isDeleted: Boolean = false
        var isAvailable: Boolean = false
        var showHighlight: Boolean = false
        childString = null
        var title: String? = null
        var programTitle: String? = null
        var item_1: BroadcastItem? = null
        if (dirtyFlags_0 != 0L) {
            val broadcastItem = item?.detailItem
            // The registration is updated even when broadcastItem is null, so the slot always
            // follows the current view model. Later changes come back through n with index 0.
            updateRegistration(0, broadcastItem)
            if (broadcastItem != null) {
                item_1 = broadcastItem.get() as BroadcastItem?
            }
            if (item_1 != null) {
                title = item_1.episodeTitle
                isAvailable = item_1.isAvailable
                isDeleted = item_1.isDeleted
                programTitle = item_1.programTitle
                childString = item_1.tipText
            }

            // Bits 0x10 and 0x8 live only in the local flags and record which isAvailable branch
            // was taken. They are never written back to _dirtyFlags.
            if (dirtyFlags_0 != 0L) {
                if (isAvailable) {
                    flags = flags or 0x10L
                } else {
                    flags = flags or 0x8L
                }
            }

        }

        // Example: an available, not deleted item sets 0x10 and makes notDeleted true, so
        // showHighlight becomes true. An unavailable item leaves showHighlight false whatever
        // isDeleted holds.
        val notDeleted: Boolean = if (flags and 0x10L != 0L) !isDeleted else false
        val dirtyFlags_1: Long = flags and 0x7L
        if (dirtyFlags_1 != 0L && isAvailable) {
            showHighlight = notDeleted
        }

        // Only a full invalidation sets the click effect, since a detailItem change alone cannot
        // alter it.
        if (flags and 0x4L != 0L) {
            ViewBindingAdapters.setClickEffect(rootLayout, ClickEffect.Normal)
        }

        if (dirtyFlags_1 != 0L) {
            // With no item, both visibility calls get false and every text setter gets null.
            ViewBindingAdapters.setVisible(image, isDeleted)
            ViewBindingAdapters.setVisible(highlightLabel, showHighlight)
            CursorUtil.setHighlightLabel(highlightLabel, childString)
            DbUtil.setText(labelView, title)
            DbUtil.setText(valueView, programTitle)
        }

    }

    override fun hasPendingBindings(): Boolean {
        var _dirtyFlags: Long = 0
        synchronized(this) {
            _dirtyFlags = this._dirtyFlags
        }


        return _dirtyFlags != 0L

    }

    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 4L
        }

        requestRebind()
    }

    public override fun n(index: Int, fieldId: Int, status: Any?): Boolean {
        if (index == 0) {
            return onChangeChipViewModelItem((status as ObservableField<*>?), fieldId)
        }

        return false
    }

    private fun onChangeChipViewModelItem(observable: ObservableField<*>?, status: Int): Boolean {
        // Field id 0 is the data-binding id for the whole observable changing. Only that id marks
        // 0x1 and returns true.
        if (status == 0) {
            synchronized(this) {
                _dirtyFlags = _dirtyFlags or 0x1L
            }

            return true
        }

        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * The values are the slots the constructor reads: image at 7 is cast to ImageView and
         * imageContainer at 6 to FrameLayout.
         */
        init {
            val view = SparseIntArray()
            view.put(R.id.imageContainer, 6)
            view.put(R.id.image, 7)
            view.put(R.id.gradient, 8)
            sViewsWithIds = view
        }

        private fun bindings(root: View): Array<Any?> {
            return ViewDataBinding.m(root, 9, null, sViewsWithIds)
        }
    }
}
