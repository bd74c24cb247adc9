/*
 * Binds a title row: textView shows the title of the podcast inside the load state's item, and the
 * container gets the normal click effect. The image view comes from an included layout at index 2,
 * and it is handed to the superclass together with the container at index 0.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import nl.renrivik.R

import app.binding.DbUtil as TextViewAdapter
import app.broadcast.Podcast
import app.scaling.ClickEffect
import ld.LoadState as ContentListViewData

public class TextTitleBinding private constructor(root: View, bindings: Array<Any?>) : ImageConstraintBinding(null, root, bindings[2] as ImageView, bindings[0] as ConstraintLayout) {
    public val textView: TextView
    public var dirtyFlags: Long = -1L

    /**
     * sIncludes marks index 2 of the three-slot array as the included image layout.
     */
    public constructor(root: View) : this(root, ViewDataBinding.m(root, 3, null, sIncludes))

    init {
        this.textView = bindings[1] as TextView
        this.textView.setTag(null)
        this.container.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val thumbnail : String?
        val dirtyFlags : Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val data : ContentListViewData? = this.loadState
        // Bits 1 and 2 both refresh the text. A null anywhere along loadState, item and podcast
        // leaves the text null.
        if ((dirtyFlags and 3L) != 0L) {

            val media = data?.item
            val podcast : Podcast? = media?.podcast
            if(podcast != null)
                thumbnail = podcast.title
            else
                thumbnail = null
        } else
            thumbnail = null

        if ((dirtyFlags and 3L) != 0L) {
            TextViewAdapter.setText(this.textView, thumbnail)
        }
        // Bit 2 is set only by invalidateAll, so the click effect is applied on a full rebind and
        // not on data changes.
        if ((dirtyFlags and 2L) != 0L) {
            ViewBindingAdapters.setClickEffect(this.container, ClickEffect.Normal)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observables are registered, so change callbacks always return false.
     */
    override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        return false
    }

    companion object {
        val sIncludes: SparseIntArray
        init {
            sIncludes = SparseIntArray()
            sIncludes.put(R.id.image, 2)
        }
    }
}
