/*
 * Sets up a list item with a progress bar, an image, a title and a type label. It reads no view
 * model, and its only binding work is one-time setup. invalidateAll sets bit 1 of dirtyFlags and
 * requests a rebind. executeBindings clears the mask under the lock, and when bit 1 was set it
 * gives the item layout its click effect and the progress bar the small size.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.scaling.ClickEffect
import app.progress.ProgressSize
import app.progress.setProgressSize
import nl.renrivik.R
import nl.renrivik.ui.common.info.ContentProgressBar

class ProgressItemBinding private constructor(root: View, bindings: Array<Any>) :
    ContentProgressBinding(
        null,
        root,
        bindings[0] as LinearLayout,
        bindings[3] as ImageView,
        bindings[2] as RelativeLayout,
        bindings[1] as ContentProgressBar,
        bindings[4] as TextView
    ) {

    constructor(root: View) : this(root, ViewDataBinding.m(root, 6, null, idIndexMap))

    var dirtyFlags: Long = -1L

    init {
        itemLayout.tag = null
        progressBar.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L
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

    public override fun executeBindings() {
        var dataValue = 0L
        synchronized(this) {
            dataValue = dirtyFlags
            dirtyFlags = 0L
        }
        if ((dataValue and 1L) != 0L) {
            ViewBindingAdapters.setClickEffect(itemLayout, ClickEffect.Normal)
            setProgressSize(progressBar, ProgressSize.Small)
        }
    }

    companion object {
        /**
         * Slots 2 to 5 of the bindings array are found by id. The constructor passes slot 2 to the
         * superclass as the image container, slot 3 as the image and slot 4 as the title.
         */
        val idIndexMap = SparseIntArray().apply {
            put(R.id.image_container, 2)
            put(R.id.image, 3)
            put(R.id.title, 4)
            put(R.id.type, 5)
        }
    }


}
