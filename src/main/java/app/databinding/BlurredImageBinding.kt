/*
 * Binds one search result row. It reads the item's position and search result from the view model,
 * sets the row's start and end margins from its grid column, fills the two text views, and shows
 * the overlay, blur, icon and badge only for podcast results. All state is one dirty-bit word
 * guarded by the instance lock: invalidateAll sets 0x2 and requests a rebind, and executeBindings
 * consumes the bits in a single pass. Bit 0x1 or 0x2 refreshes the model-driven views, and only
 * 0x2 applies the click effect.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import eightbitlab.com.blurview.BlurView

import app.binding.DbUtil as ViewAdapters
import app.model.SearchType as ContentType
import app.context.AppContext as App
import util.DimenResolver as Dimens
import app.scaling.ClickEffect

import nl.renrivik.R

/**
 * The bindings array is indexed by slot; slots 8 and 9 come from the companion id table and hold
 * the image layout and large image handed to the superclass.
 */
class BlurredImageBinding private constructor(root: View, bindings: Array<Any?>) : BlurOverlayBinding(null, root,
        bindings[2] as View, bindings[3] as BlurView, bindings[8] as ConstraintLayout,
        bindings[4] as ImageView, bindings[9] as ImageView, bindings[5] as ImageView) {

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView0: ConstraintLayout = bindings[0] as ConstraintLayout

    @JvmField
    val mboundView1: ConstraintLayout = bindings[1] as ConstraintLayout

    @JvmField
    val mboundView6: TextView = bindings[6] as TextView

    @JvmField
    val mboundView7: TextView = bindings[7] as TextView

    constructor(root: View) : this(root, ViewDataBinding.m(root, 10, null, sViewsWithIds))

    init {
        overlay.setTag(null)
        blurView.setTag(null)
        icon.setTag(null)
        mboundView0.setTag(null)
        mboundView1.setTag(null)
        mboundView6.setTag(null)
        mboundView7.setTag(null)
        badge.setTag(null)
        // Tagging the root lets code holding only the view find this binding; invalidateAll comes
        // last so the first pass sees every view already set up.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // Reading and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val wrapper = viewModel
        val resultDirty = 3L and dirtyFlags
        var topViewStrong: String? = null
        var paraphParam = false
        var left: Int
        var item: Int
        var topView: String?
        if (resultDirty != 0L) {
            // Without a wrapper, the else branch below leaves both margins at 0 and the type label
            // null.
            val position = wrapper?.index ?: 0
            val searchResult = wrapper?.searchResult
            if (wrapper != null) {
                // first column gets the side padding, the others the center padding
                left = if (App.get().resources.getBoolean(R.bool.use_columns)) {
                    // Example with 3 columns: position 3 gives 3 % 3 = 0, so side padding;
                    // position 4 gives 1, so center padding.
                    if (position % App.get().resources.getInteger(R.integer.num_grid_columns_search) == 0) {
                        Dimens.resolve(R.dimen.search_list_item_padding_side)
                    } else {
                        Dimens.resolve(R.dimen.search_list_item_padding_center)
                    }
                } else {
                    Dimens.resolve(R.dimen.search_list_item_padding_side)
                }
                // last column gets the side padding, the others the center padding
                if (App.get().resources.getBoolean(R.bool.use_columns)) {
                    val columns = App.get().resources.getInteger(R.integer.num_grid_columns_search)
                    // With 3 columns, position 5 gives 5 % 3 = 2 = columns - 1, so side padding;
                    // position 3 gives 0, so center padding. Without columns both margins are side
                    // padding.
                    item = if (position % columns == columns - 1) {
                        Dimens.resolve(R.dimen.search_list_item_padding_side)
                    } else {
                        Dimens.resolve(R.dimen.search_list_item_padding_center)
                    }
                } else {
                    item = Dimens.resolve(R.dimen.search_list_item_padding_side)
                }
                // True only for Podcast and PodcastEpisode; this one flag drives the overlay, blur
                // view, icon and badge together.
                paraphParam = searchResult!!.type in arrayOf(ContentType.Podcast, ContentType.PodcastEpisode)
                val type = searchResult.type
                // A null type gives an empty label, so the label view gets null only when there is
                // no wrapper.
                topView = if (type != null) {
                    App.get().getString(type.title) ?: ""
                } else {
                    ""
                }
            } else {
                topView = null
                left = 0
                item = 0
            }
            if (searchResult != null) {
                // The result title goes to mboundView6, and the type label to mboundView7.
                topViewStrong = searchResult.title
            }
        } else {
            topView = null
            left = 0
            item = 0
        }
        if (resultDirty != 0L) {
            ViewBindingAdapters.setVisible(overlay, paraphParam)
            ViewBindingAdapters.setVisible(blurView, paraphParam)
            ViewBindingAdapters.setVisible(icon, paraphParam)
            val view: View = mboundView1
            // The cast needs the parent to supply margin params; assigning the params back is what
            // makes the new margin reach layout.
            val param = view.layoutParams as ViewGroup.MarginLayoutParams
            param.marginStart = left
            view.layoutParams = param
            val view2: View = mboundView1
            val param2 = view2.layoutParams as ViewGroup.MarginLayoutParams
            param2.marginEnd = item
            view2.layoutParams = param2
            ViewAdapters.setText(mboundView6, topViewStrong)
            ViewAdapters.setText(mboundView7, topView)
            ViewBindingAdapters.setVisible(badge, paraphParam)
        }
        // The click effect does not depend on the model, so it is set only on a full invalidation.
        if ((dirtyFlags and 2L) != 0L) {
            ViewBindingAdapters.setClickEffect(mboundView0, ClickEffect.Normal)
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
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Always false, because this binding registers no observables.
     */
    public override fun n(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.imageLayout, 8)
            sViewsWithIds.put(R.id.largeImage, 9)
        }
    }

}
