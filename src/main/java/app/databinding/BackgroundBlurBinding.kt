/*
 * Binds one grid item: a ConstraintLayout root over a blurred background, with two texts taken
 * from blurViewModel's item and horizontal padding chosen from the item's position in the grid.
 * The constructor casts views out of an array by slot and then calls invalidateAll.
 * executeBindings takes and clears the dirty mask, rebinds padding and texts when bit 0x1 or 0x2
 * is set, and sets the click effect only on the 0x2 pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import appcommon.LocaleUtils
import util.DimenResolver
import app.scaling.ClickEffect
import eightbitlab.com.blurview.BlurView
import nl.renrivik.R
import app.binding.DbUtil as ContentTextBinding

class BackgroundBlurBinding private constructor(view: View, os: Array<Any?>) :
    BlurOverlayBinding2(
        null,
        view,
        os[4] as ImageView?,
        os[3] as FrameLayout?,
        os[6] as BlurView?,
        os[9] as ImageView?,
        os[2] as TextView?,
        os[1] as TextView?) {
    /**
     * Starts with every bit set, but the init block replaces it with 0x2 before any binding runs.
     */
    var dirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout

    /**
     * Passes 10 and sViewsWithIds to ViewDataBinding.m and hands the returned array to the primary
     * constructor, which casts each slot it uses to a view type.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 10, null, sViewsWithIds))

    init {
        rootLayout = os[0] as ConstraintLayout
        rootLayout.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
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
        // The mask is read and zeroed under the same lock as invalidateAll, so bits set while this
        // pass runs survive for the next pass instead of being cleared here.
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        var titleStr: String? = null
        var subTitleStr: String? = null
        val index = blurViewModel
        val dirtyFlagsCheck = localDirtyFlags and 0x3L
        var startMargin: Int = 0
        var endMargin: Int = 0
        if (dirtyFlagsCheck != 0L) {
            // A null view model leaves both margins at 0 and both texts null; a view model without
            // an index counts as position 0.
            val index0 = index?.index ?: 0
            val item = index?.item
            if (index != null) {
                // The last column keeps the side padding at its end, the first column at its start
                if (LocaleUtils.getAppPreferences().getResources().getBoolean(R.bool.use_columns)) {
                    val numColumns =
                        LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_grid_columns_favorites)
                    // Example with 3 columns: index 4 is column 1 and gets the center padding at
                    // both ends, while index 5 is column 2 and gets side padding at the end and
                    // opposite padding at the start. With one column, column 0 is also the last,
                    // so the first branch gives side padding at both ends. Zero columns makes the
                    // modulo throw ArithmeticException.
                    val column = index0 % numColumns
                    endMargin = if (column == numColumns - 1) {
                        DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
                    } else if (column == 0) {
                        DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side_opposite)
                    } else {
                        DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_center)
                    }
                } else {
                    endMargin = DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
                }
                if (LocaleUtils.getAppPreferences().getResources().getBoolean(R.bool.use_columns)) {
                    val numColumns =
                        LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_grid_columns_favorites)
                    val column = index0 % numColumns
                    startMargin = if (column == 0) {
                        DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
                    } else if (column == numColumns - 1) {
                        DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side_opposite)
                    } else {
                        DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_center)
                    }
                } else {
                    startMargin = DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
                }
            }
            val podcast = item?.podcast
            val content = item?.next
            titleStr = podcast?.title
            if (content != null) {
                subTitleStr = content.episodeTitle
            }
        }
        if (dirtyFlagsCheck != 0L) {
            ViewBindingAdapters.setPaddingStart(startMargin, rootLayout)
            ViewBindingAdapters.setPaddingEnd(endMargin, rootLayout)
            ContentTextBinding.setText(titleView, subTitleStr)
            ContentTextBinding.setText(subtitleView, titleStr)
        }
        if ((localDirtyFlags and 0x2L) != 0L) {
            // Only passes that carry the invalidateAll bit reach this, so the click effect is set
            // once per invalidation, not on every data change.
            ViewBindingAdapters.setClickEffect(rootLayout, ClickEffect.Normal)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.bg_image_container, 3)
            sViewsWithIds.put(R.id.bg_image, 4)
            sViewsWithIds.put(R.id.background_overlay, 5)
            sViewsWithIds.put(R.id.blurView, 6)
            sViewsWithIds.put(R.id.imageTexture, 7)
            sViewsWithIds.put(R.id.gradient, 8)
            sViewsWithIds.put(R.id.fg_image, 9)
        }
    }
}
