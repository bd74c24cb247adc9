/*
 * Binds a view model to a single text label, setting its text and equal start and end margins from
 * a dimension resource that the view model names. invalidateAll sets bit 2 of dirtyFlags and
 * requests a rebind. executeBindings clears the mask under the lock and updates the label when
 * mask 3 matches.
 */
package app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import appcommon.LocaleUtils
import app.binding.DbUtil
import nl.renrivik.R

class TextMarginBinding private constructor(root: View, bindings: Array<Any?>) :
    SingleItemBinding(root, null) {
    val labelView: TextView = bindings[1] as TextView

    var dirtyFlags: Long = -1L


    constructor(root: View) : this(root, ViewDataBinding.m(root, 2, null, null))

    init {
        (bindings[0] as ConstraintLayout).tag = null
        labelView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }

        requestRebind()
    }


    public override fun n(
        localFieldId: Int,
        @Suppress("UNUSED_PARAMETER") fieldId: Int,
        @Suppress("UNUSED_PARAMETER") `object`: Any?): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dataValue = 0L
        synchronized(this) {
            dataValue = dirtyFlags
            dirtyFlags = 0
        }
        var dataDimenMargin = 0
        val dataViewModel = viewModel
        var dataViewModelText: String? = null
        // A null view model leaves the text null and the margin 0, so the label loses any earlier
        // margins. A 16dp resource on a 2x screen gives 32 px on both sides.
        if ((dataValue and 3L) != 0L && dataViewModel != null) {
            // read viewModel.text
            dataViewModelText = dataViewModel.titleText
            dataDimenMargin = LocaleUtils.getAppPreferences().resources.getDimensionPixelSize(dataViewModel.horizontalMarginRes)
        }
        if ((dataValue and 3L) != 0L) {
            val startParams = labelView.layoutParams as ViewGroup.MarginLayoutParams
            startParams.marginStart = dataDimenMargin
            // Reassigning layoutParams, rather than only editing the object, makes the view
            // request a new layout so the margin takes effect.
            labelView.layoutParams = startParams
            val endParams = labelView.layoutParams as ViewGroup.MarginLayoutParams
            endParams.marginEnd = dataDimenMargin
            labelView.layoutParams = endParams
            DbUtil.setText(labelView, dataViewModelText)
        }
    }
}
