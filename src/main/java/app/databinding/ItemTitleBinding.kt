/*
 * Binds a row of two texts from seriesViewModel, taking the root and both TextViews from the array
 * the constructor receives and pushing text whenever bit 0x1 or the invalidateAll bit 0x2 is
 * dirty.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.scaling.ClickEffect
import nl.renrivik.R
import app.binding.DbUtil as ContentTextBinding

class ItemTitleBinding private constructor(view: View, os: Array<Any?>) :
    SingleTextBinding(
        null,
        view,
        os[2] as TextView?) {
    var dirtyFlags: Long = -1L
    val titleText: TextView

    /**
     * No id table is passed; slot 0 holds the root, slot 1 titleText and slot 2 the TextView
     * handed to the base class.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 0x3, null, null))

    init {
        labelView.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        titleText = os[1] as TextView
        titleText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean =
        synchronized(this) {
            dirtyFlags != 0L
        }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun n(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false

    override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        var titleStr: String? = null
        var desc: String? = null
        val index1 = seriesViewModel
        val dirtyFlagsCheck = (localDirtyFlags) and 0x3L
        // With a null view model both strings stay null and are still passed to the views on a
        // dirty pass.
        if (dirtyFlagsCheck != 0L && index1 != null) {
            desc = index1.titleText
            titleStr = index1.buttonText
        }
        if (dirtyFlagsCheck != 0L) {
            ContentTextBinding.setText(labelView, titleStr)
            ContentTextBinding.setText(titleText, desc)
        }
        // The click effect is applied only on the invalidateAll pass.
        if ((localDirtyFlags and 0x2L) != 0L) {
            ViewBindingAdapters.setClickEffect(labelView, ClickEffect.Normal)
        }
    }
}
