/*
 * Makes a single view square: whenever bit 1 or 2 is dirty, executeBindings sets the view's width
 * and height to the view model's size. invalidateAll sets bit 2.
 */
package app.databinding

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import nl.renrivik.R

class SquareViewBinding(root: View) : SimpleItemBinding(root, null) {
    val sizedView: View
    var dirtyFlags: Long = -1L

    init {
        val bindings: Array<Any?> = ViewDataBinding.m(root, 1, null, null)
        this.sizedView = bindings[0] as View
        this.sizedView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val view = this.viewModel
        // Without a view model, or with neither bit set, the size falls back to 0.
        val viewSize = if (view == null || (dirtyFlags and 3L) == 0L) {
            0
        } else {
            view.size
        }
        // sizedView must already have layout params, because a null value fails the cast. Example:
        // a size of 120 sets both the width and the height to 120.
        if ((dirtyFlags and 3L) != 0L) {
            // Width and height both take the item's size
            val widthParams = this.sizedView.layoutParams as ViewGroup.LayoutParams
            widthParams.width = viewSize
            this.sizedView.layoutParams = widthParams

            val heightParams = this.sizedView.layoutParams as ViewGroup.LayoutParams
            heightParams.height = viewSize
            this.sizedView.layoutParams = heightParams
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observables are registered, so every change callback returns false.
     */
    override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        return false
    }

}
