/*
 * Binds a card from three observable fields on the view model: background color, message text and
 * icon drawable. Each field owns a dirty bit, 0x1, 0x2 or 0x4, which n sets when that field
 * reports a change. Bit 0x8 is shared by all three groups, and 0x10 is the full invalidation from
 * invalidateAll. executeBindings re-registers and reads only the dirty fields, then updates just
 * the matching views.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding

import app.binding.DbUtil as ViewAdapters

import nl.renrivik.R

class CardImageBinding private constructor(root: View, bindings: Array<Any?>) : SingleViewBinding(root, null) {

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView0: CardView = bindings[0] as CardView

    @JvmField
    val mboundView1: ImageView = bindings[1] as ImageView

    @JvmField
    val mboundView2: TextView = bindings[2] as TextView

    constructor(root: View) : this(root, ViewDataBinding.m(root, 3, null, null))

    init {
        mboundView0.setTag(null)
        mboundView1.setTag(null)
        mboundView2.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val cardModel = viewModel
        var a1Labelabc: Drawable? = null
        var a1Label: String? = null
        var enabled = false
        var backgroundColor = 0
        // 0x1f is the union of all groups. Each group mask joins its own bit with 0x8 and 0x10;
        // for example, 0x1a = 0x10 | 0x8 | 0x2 for the message.
        if ((dirtyFlags and 0x1fL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                val colorField = cardModel?.backgroundColor
                // The slot number here matches the localFieldId that n handles for this field; a
                // null model or field falls back to color 0.
                updateRegistration(0, colorField)
                backgroundColor = colorField?.get() ?: 0
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val labelField = cardModel?.message
                updateRegistration(1, labelField)
                a1Label = labelField?.get() as String?
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val iconField = cardModel?.icon
                updateRegistration(2, iconField)
                if (iconField != null) {
                    a1Labelabc = iconField.get() as Drawable?
                }
                // The image view is shown only when a drawable is present, so a null icon hides it
                // rather than leaving an empty space.
                enabled = a1Labelabc != null
            }
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            mboundView0.setCardBackgroundColor(backgroundColor)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            mboundView1.setImageDrawable(a1Labelabc)
            ViewBindingAdapters.setVisible(mboundView1, enabled)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            ViewAdapters.setText(mboundView2, a1Label)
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
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * For fieldId 0, localFieldId 0, 1 and 2 set bits 0x1, 0x2 and 0x4; any other slot returns
     * false. Example: a message change arrives as n(1, 0) and sets 0x2. The next pass matches only
     * 0x1a and updates just the text.
     */
    public override fun n(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false
                }
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                        changed = true
                    }
                }
                return changed
            }
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }
}
