/*
 * Binds one poll list item: a title, an ImageView and three included button-row bindings for two,
 * three or four options. Only the row that matches the option count is shown. k() and i() forward
 * to each row, and n() sets a bit when an included row binding reports a change. f() recomputes
 * the title, paddings and row visibility only when an item bit is pending, and always calls g() on
 * the three rows afterward.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import nl.renrivik.R
import ui.items.PollDisplayItem
import app.binding.DbUtil

/**
 * Slot 1 is the title, slots 2 to 4 are the two-, three- and four-button row bindings and slot 5
 * is the image, matching the indexes registered in the companion's init block.
 */
class PollItemBinding private constructor(view: View, bindings: Array<Any?>) :
    PollsBinding(null, view, bindings[4] as FourPollButtonsBinding, bindings[3] as ThreePollButtonsBinding, bindings[2] as TwoPollButtonsBinding, bindings[5] as ImageView, bindings[1] as TextView) {

    /**
     * Starts at -1 and is set to 0x10 by k(). Bits 0x1, 0x2 and 0x4 come from the top, bottom and
     * mid rows through n(). f() recomputes item values only for bits in 0x18.
     */
    var mDirtyFlags: Long = -1

    val mRoot: ConstraintLayout = bindings[0] as ConstraintLayout

    constructor(view: View) : this(view, bindings(view))

    init {
        // Each included row gets this binding assigned to its q field before the first refresh.
        this.pollTopRow?.q = this
        this.pollMidRow?.q = this
        this.pollBottomRow?.q = this
        this.mRoot.setTag(null)
        this.title.setTag(null)
        view.setTag(R.id.dataBinding, this)
        k()
    }

    /**
     * Sets only the item bit 0x10, then calls k() on every row before calling p().
     */
    override fun k() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        pollBottomRow.k()
        pollMidRow.k()
        pollTopRow.k()
        p()
    }

    /**
     * Returns true if this binding or any of the three rows has pending bits; the checks stop at
     * the first row that reports true.
     */
    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (pollBottomRow.i()) {
            return true
        }
        if (pollMidRow.i()) {
            return true
        }
        return if (pollTopRow.i()) {
            true
        } else false
    }

    /**
     * Local ids 0, 1 and 2 belong to the top (four-button), bottom (two-button) and mid
     * (three-button) rows, setting bits 0x1, 0x2 and 0x4 when fieldId is BR._all.
     */
    override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePollTopRow(observable.let { it as FourPollButtonsBinding? }, fieldId)
            }
            1 -> {
                return onChangePollBottomRow(observable.let { it as TwoPollButtonsBinding? }, fieldId)
            }
            2 -> {
                return onChangePollMidRow(observable.let { it as ThreePollButtonsBinding? }, fieldId)
            }
        }
        return false
    }

    private fun onChangePollTopRow(PollsPollTopRow: FourPollButtonsBinding?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangePollBottomRow(PollsPollBottomRow: TwoPollButtonsBinding?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangePollMidRow(PollsPollMidRow: ThreePollButtonsBinding?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Row-change bits 0x1 to 0x4 alone fall outside 0x18, so they leave the title, paddings and
     * visibility untouched.
     */
    override fun f() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0
        }
        val pollsItem: PollDisplayItem? = pollsState
        val itemChanged = dirtyFlags and 0x18L
        var pollTitle: String? = null
        var showFourButtons = false
        var showThreeButtons = false
        var showTwoButtons = false
        var paddingStart = 0
        var paddingEnd = 0

        if (itemChanged != 0L) {
            // With no item, the index is 0, the paddings stay 0 and the title stays null.
            val pollsItemIndex = pollsItem?.index ?: 0
            // read pollsItem.poll
            val pollsItemPoll = pollsItem?.poll
            if (pollsItem != null) {
                // read pollsItem.paddingStart[pollsItemIndex]
                paddingStart = pollsItem.getPaddingStart(pollsItemIndex)
                // read pollsItem.paddingEnd[pollsItemIndex]
                paddingEnd = pollsItem.getPaddingEnd(pollsItemIndex)
            }
            // read pollsItem.poll.options
            val pollOptions = pollsItemPoll?.options
            val pollInfo = pollsItemPoll?.poll
            val pollOptionsSize = pollOptions?.size ?: 0
            if (pollInfo != null) {
                pollTitle = pollInfo.title
            }
            // For 5 options, only the four-button row shows; for 3, only the three-button row
            // shows. For 0 or 1 options, or a null poll, all three rows are hidden.
            showFourButtons = pollOptionsSize >= 4
            showThreeButtons = pollOptionsSize == 3
            showTwoButtons = pollOptionsSize == 2
        }
        // batch finished

        if (itemChanged != 0L) {
            ViewBindingAdapters.setVisible(pollTopRow.l, showFourButtons)
            ViewBindingAdapters.setVisible(pollMidRow.l, showThreeButtons)
            ViewBindingAdapters.setVisible(pollBottomRow.l, showTwoButtons)
            ViewBindingAdapters.setPaddingStart(paddingStart, this.mRoot)
            ViewBindingAdapters.setPaddingEnd(paddingEnd, this.mRoot)
            DbUtil.setText(this.title, pollTitle)
        }
        // The rows' g() calls run on every pass, whether or not item bits were pending, and after
        // this binding's own views are updated.
        pollBottomRow.g()
        pollMidRow.g()
        pollTopRow.g()
    }

    companion object {
        @JvmField
        val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)

        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Uses 7 slots: the root, the title, the three included rows, and the image and gradient
         * views at 5 and 6.
         */
        private fun bindings(view: View): Array<Any?> {
            return androidx.databinding.ViewDataBinding.m(view, 7, sIncludes, sViewsWithIds)
        }

        /**
         * Registers the three row layouts as includes of slot 0, placing their bindings at indexes
         * 2, 3 and 4 in layout order.
         */
        init {
            (sIncludes.layouts as Array<Array<String>?>)[0] =
                arrayOf("layout_poll_buttons_two", "layout_poll_buttons_three", "layout_poll_buttons_four")
            (sIncludes.indexes as Array<IntArray?>)[0] = intArrayOf(2, 3, 4)
            (sIncludes.layoutIds as Array<IntArray?>)[0] =
                intArrayOf(R.layout.layout_poll_buttons_two, R.layout.layout_poll_buttons_three, R.layout.layout_poll_buttons_four)
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.image, 5)
            sViewsWithIds.put(R.id.gradient, 6)
        }
    }

}
