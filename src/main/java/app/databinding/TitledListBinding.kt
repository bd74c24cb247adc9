/*
 * Binds a titled list header: the title takes its string resource from the view model's category,
 * and the subtitle gets the normal click effect on a full invalidation. invalidateAll sets 0x2,
 * and 0x1 or 0x2 refreshes the title. n never marks anything dirty because no observables are
 * registered.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.scaling.ClickEffect

import nl.renrivik.R

class TitledListBinding private constructor(root: View, bindings: Array<Any?>) : RecyclerTitleBinding(null, root,
        bindings[3] as RecyclerView, bindings[2] as TextView, bindings[1] as TextView) {

    @JvmField
    var mDirtyFlags: Long = -1L

    constructor(root: View) : this(root, ViewDataBinding.m(root, 4, null, sViewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        subtitle.setTag(null)
        title.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val genreList = viewModel
        val titleDirty = 3L and dirtyFlags
        val titleRes: Int
        if (titleDirty != 0L) {
            val category = genreList?.category()
            // A missing model or category gives resource id 0.
            titleRes = category?.titleRes ?: 0
        } else {
            titleRes = 0
        }
        if ((dirtyFlags and 2L) != 0L) {
            ViewBindingAdapters.setClickEffect(subtitle, ClickEffect.Normal)
        }
        if (titleDirty != 0L) {
            title.setText(titleRes)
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

        init {
            // The recycler takes slot 3; slots 1 and 2 hold the subtitle and title.
            sViewsWithIds.put(R.id.recycler, 3)
        }
    }

}
