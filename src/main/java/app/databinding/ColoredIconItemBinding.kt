/*
 * Binds one menu row, made of an icon, a separator and a title, to an item view model. The row's
 * colour and icon depend on whether the row's item is the selected one. executeBindings snapshots
 * and clears dirtyFlags, reads selectedId and menuItem, and writes only the views whose bits are
 * set. Slot 0 watches selectedId, so a selection change reaches n, sets bit 1 and recolours the
 * row. invalidateAll sets bit 4, which refreshes everything.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding

import nl.renrivik.R

import app.binding.DbUtil as TextViewAdapter
import androidx.core.content.ContextCompat as ResourceCompat
import cydatia.ItemViewModel as ColoredIcon
import cydatia.CydaTiaItem as MenuItem

class ColoredIconItemBinding(root: View) : CardItemBinding(root, null) {
    val iconView: ImageView
    val separatorView: View
    val titleView: TextView
    /**
     * Starts with every bit set; invalidateAll in init then replaces it with 4 alone.
     */
    var dirtyFlags: Long = -1L

    init {
        // Index 0 is the root LinearLayout, and indexes 1 to 3 are the icon, separator and title
        // in that order.
        val bindings : Array<Any?> = ViewDataBinding.m(root, 4, null, null)
        (bindings[0] as LinearLayout).setTag(null)
        iconView = bindings[1] as ImageView
        iconView.setTag(null)
        separatorView = bindings[2] as View
        separatorView.setTag(null)
        titleView = bindings[3] as TextView
        titleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var id : Int = 0
        var loading : Boolean = false
        var idField : Int = 0
        var field : Drawable? = null
        var text : String? = null
        val dirtyFlags : Long
        // Snapshots and clears the bits under the lock, so bits set while this pass runs wait for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val data : ColoredIcon? = viewModel

        // Mask 7 covers bits 1, 2 and 4, and mask 6 leaves out bit 1. A selection change alone
        // therefore recolours the row without touching the label or visibility.
        if ((dirtyFlags and 7L) != 0L) {
            val selectedField = data?.selectedId
            val menuItem : MenuItem? = data?.menuItem

            // Registering here makes later changes to selectedId reach n as slot 0.
            updateRegistration(0, selectedField)

            val selectedId : Any? = selectedField?.i
            val itemId : Any? = menuItem?.type

            // The selected item is drawn in violet with its selected icon
            var shownIcon : Drawable? = null
            if (data != null) {
                // The two values are compared with equals, and a null type never counts as
                // selected. Example: a type equal to the selected id gives violet and
                // secondaryIcon; otherwise the row gets white and primaryIcon. With no view model
                // the colour stays 0 and the icon stays null.
                id = ResourceCompat.getColor(titleView.context, if (itemId != null && itemId == selectedId) R.color.violet else R.color.white)
                if (itemId != null && itemId == selectedId) {
                    shownIcon = menuItem?.secondaryIcon
                } else {
                    shownIcon = menuItem?.primaryIcon
                }
            }

            if ((dirtyFlags and 6L) != 0L) {
                val icon : Drawable? = menuItem?.primaryIcon
                text = menuItem?.label
                // loading is true when a primary icon exists, and idField is 1 only when it
                // doesn't, so exactly one of the icon and the separator is made visible.
                loading = icon != null
                idField = if (icon == null) 1 else 0
            }
            field = shownIcon
        }
        if ((dirtyFlags and 7L) != 0L) {
            this.iconView.setImageDrawable(field)
            // The same colour tints both the icon and the title.
            this.iconView.setColorFilter(id)
            this.titleView.setTextColor(id)
        }
        if ((dirtyFlags and 6L) != 0L) {
            ViewBindingAdapters.setVisible(this.iconView, loading)
            ViewBindingAdapters.setVisible(this.separatorView, idField != 0)
            TextViewAdapter.setText(this.titleView, text)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeItemSelectedId(observable as ObservableField<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeItemSelectedId(observable: ObservableField<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks bit 1 and returns true; any other id returns false and marks
        // nothing.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        return true
    }

}
