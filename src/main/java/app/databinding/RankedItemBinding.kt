/*
 * Binds a ranked list entry: the content's display title goes into the text view at slot 1, and
 * the root layout gets the normal click effect on a full invalidation. invalidateAll sets 0x2, and
 * 0x1 or 0x2 refreshes the title. n never marks anything dirty because no observables are
 * registered.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import app.binding.DbUtil as ViewAdapters
import app.scaling.ClickEffect

import nl.renrivik.R

class RankedItemBinding private constructor(root: View, bindings: Array<Any?>) : ImageTextBinding(null, root,
        bindings[2] as ImageView, bindings[4] as TextView, bindings[0] as ConstraintLayout) {

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView1: TextView = bindings[1] as TextView

    constructor(root: View) : this(root, ViewDataBinding.m(root, 5, null, sViewsWithIds))

    init {
        mboundView1.setTag(null)
        rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val rankedItem = viewModel
        val titleDirty = 3L and dirtyFlags
        var title: String? = null
        if (titleDirty != 0L) {
            // A missing model or content leaves the title null, and that null is passed on to the
            // text view.
            val content = rankedItem?.content()
            if (content != null) {
                title = content.displayTitle
            }
        }
        if (titleDirty != 0L) {
            ViewAdapters.setText(mboundView1, title)
        }
        if ((dirtyFlags and 2L) != 0L) {
            ViewBindingAdapters.setClickEffect(rootLayout, ClickEffect.Normal)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun n(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Slots 2 and 4 hold the image and rank text handed to the superclass, and slot 3 holds
         * the rank view.
         */
        init {
            sViewsWithIds.put(R.id.image, 2)
            sViewsWithIds.put(R.id.rank, 3)
            sViewsWithIds.put(R.id.rankText, 4)
        }
    }
}
