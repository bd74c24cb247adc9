/*
 * Binds a view model to a row with an image and two text views, and hides the image when the view
 * model gives no resource for it. invalidateAll sets bit 2 of dirtyFlags and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then reads the view model and writes
 * all three views only when mask 3 matches.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.DbUtil
import nl.renrivik.R

class ImageTextBinding2 private constructor(root: View, bindings: Array<Any?>) :
    ImageTextViewBinding(null, root, bindings[1] as ImageView, bindings[2] as TextView) {

    var dirtyFlags: Long = -1L
    val subtitleView: TextView = bindings[3] as TextView

    constructor(root: View) : this(root, ViewDataBinding.m(root, 4, null, null))

    init {
        image.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        subtitleView.tag = null
        text.tag = null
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
        @Suppress("UNUSED_PARAMETER") `object`: Any?): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dataSubtitle: String? = null
        var dataImage = 0
        val dataViewModel = viewModel
        var dataText: String? = null

        var dataValue = 0L
        synchronized(this) {
            dataValue = dirtyFlags
            dirtyFlags = 0L
        }

        var dataImageJavaLangObjectNull = false

        if ((dataValue and 3L) != 0L) {
            var viewModelImage: Int? = null
            // The Int read from primaryText becomes the image resource, secondaryText fills text
            // and iconRes fills subtitleView. A null view model leaves all three null.
            if (dataViewModel != null) {
                // read viewModel.imageRes
                viewModelImage = dataViewModel.primaryText
                // read viewModel.text
                dataText = dataViewModel.secondaryText
                // read viewModel.subtitle
                dataSubtitle = dataViewModel.iconRes
            }
            // A missing resource falls back to 0 for setImageResource, and the null check below
            // also hides the image in that case.
            dataImage = viewModelImage ?: 0

            // read viewModel.imageRes != null
            dataImageJavaLangObjectNull = viewModelImage != null
        }

        if ((dataValue and 3L) != 0L) {
            image.setImageResource(dataImage)
            ViewBindingAdapters.setVisible(image, dataImageJavaLangObjectNull)
            DbUtil.setText(subtitleView, dataSubtitle)
            DbUtil.setText(text, dataText)

        }
    }
}
