/*
 * Binds a ranked item tile with a parallax image to a parallax state: the state supplies a grid
 * index, an item carrying program and episode titles and a rank, and an ObservableFloat fraction
 * for the image. executeBindings re-registers and reads the fraction on any dirty bit and forwards
 * it to the ParallaxImageView, while padding and texts are recomputed only for bits 0x2 or 0x4.
 * The content layout's horizontal padding is picked from the item's column when the use_columns
 * resource is true. The click effect is applied only when bit 0x4, the one invalidateAll sets, is
 * present.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableFloat
import appcommon.LocaleUtils
import nl.renrivik.R
import nl.renrivik.ui.common.image.ParallaxImageView
import util.DimenResolver
import app.scaling.ClickEffect
import app.binding.DbUtil

/**
 * bindings[1] is the parallax image, bindings[5] the image container and bindings[2] the TextView
 * the superclass exposes as title, which this binding fills with the rank.
 */
class PopularItemBinding private constructor(
    view: View,
    bindings: Array<out Any?>
) : ParallaxBinding(null, view, bindings[1] as ParallaxImageView , bindings[5] as FrameLayout , bindings[2] as TextView) {

    /**
     * Maps eight views; the id table lets the views at slots 5 to 7 be located by view id.
     */
    constructor(view: View) : this(view, mapBindings(view, 8, null, viewIdIndexes))

    companion object {
        // Id-to-slot table shared by all instances; its slots must match the indexes cast in the
        // constructor and init block.
        val viewIdIndexes: SparseIntArray
        init {
            val viewIdIndexes = SparseIntArray().apply {
                put(R.id.imageContainer, 5)
                put(R.id.bottomPadding, 6)
                put(R.id.rank, 7)
            }
            this.viewIdIndexes = viewIdIndexes
        }
    }

    /**
     * Views bound only by this class, taken from bindings slots 0, 3 and 4 in the init block.
     */
    val contentLayout: ConstraintLayout
    val titleText: TextView
    val subtitleText: TextView
    /**
     * Bit 0x1 marks a fraction change (field 0) and 0x4 a full refresh; 0x2 is grouped with 0x4 in
     * the masks that refresh padding and text. Starts at -1, but init replaces it with 4 through
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    init {
        image.setTag(null)
        contentLayout = bindings[0] as ConstraintLayout
        contentLayout.setTag(null)
        titleText = bindings[3] as TextView
        titleText.setTag(null)
        subtitleText = bindings[4] as TextView
        subtitleText.setTag(null)
        title.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x4, which hits all three masks in executeBindings,
            // including the click-effect mask that contains no other bit.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only field id 0, the parallax fraction, is registered; any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeParallaxStateFraction(`object`, fieldId)
            }
        }
        return false
    }

    // Field id 0 signals a change of the whole observable
    private fun onChangeParallaxStateFraction(`object`: Any?, fieldId: Int): Boolean {
        // Sets bit 0x1, which passes only the outer 0x7 mask, so a fraction change re-reads the
        // fraction and calls setParallaxPercentage while padding and texts stay as they are.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Snapshots and clears the dirty bits under the lock so a change arriving mid-pass stays
     * pending for the next rebind.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var parallaxStateFractionGet: Float = 0f
        var parallaxStatePosition: Int = 0
        var rankRankValueToString: String? = null
        var startPadding: Int = 0
        var endPadding: Int = 0
        var programTitle: String? = null
        var episodeTitle: String? = null

        // Local copy of the bound state for a consistent null check and read throughout the pass.
        val parallaxState = parallaxState
        val parallaxStateFraction: ObservableFloat?

        if ((dirtyFlags and 0x7L) != 0L) {


                // 0x6 covers bits 0x2 and 0x4; a fraction-only change (0x1) skips this whole
                // block.
                if ((dirtyFlags and 0x6L) != 0L) {
                        parallaxStatePosition = if (parallaxState != null) {
                        parallaxState.index
                    } else {
                        0
                    }
                    val parallaxStateProgram = if (parallaxState != null) {
                        parallaxState.item
                    } else {
                        null
                    }
                    // Horizontal padding depends on the item's column in the grid
                    if (parallaxState != null) {
                        // The num_grid_columns_popular resource must be at least 1, since the
                        // column is the position modulo it. Example with 3 columns: position 5 is
                        // column 2, the last, so end padding uses side; position 3 is column 0, so
                        // end uses side_opposite; position 4 is column 1, so center.
                        if (LocaleUtils.getAppPreferences().resources.getBoolean(R.bool.use_columns)) {
                            val columns = LocaleUtils.getAppPreferences().resources.getInteger(R.integer.num_grid_columns_popular)
                            val column = parallaxStatePosition % columns
                            // With a single column, column 0 also equals columns - 1 and this
                            // first branch wins, so end padding is side.
                            endPadding = if (column == columns - 1) {
                                DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_side)
                            } else if (column == 0) {
                                DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_side_opposite)
                            } else {
                                DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_center)
                            }
                        } else {
                            // Without columns, both edges use side padding.
                            endPadding = DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_side)
                        }
                        // Mirror of the end case: column 0 gets side on its start edge and the
                        // last column side_opposite, so the grid's outer edges get side and the
                        // inward edges of the outer columns get side_opposite.
                        if (LocaleUtils.getAppPreferences().resources.getBoolean(R.bool.use_columns)) {
                            val columns = LocaleUtils.getAppPreferences().resources.getInteger(R.integer.num_grid_columns_popular)
                            val column = parallaxStatePosition % columns
                            startPadding = if (column == 0) {
                                DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_side)
                            } else if (column == columns - 1) {
                                DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_side_opposite)
                            } else {
                                DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_center)
                            }
                        } else {
                            startPadding = DimenResolver.resolve(R.dimen.popular_item_horizontal_padding_side)
                        }
                    }
                    // With no item the titles stay null and are still passed to DbUtil.setText
                    // below.
                    if (parallaxStateProgram != null) {
                        programTitle = parallaxStateProgram.programTitle
                        episodeTitle = parallaxStateProgram.episodeTitle
                    }
                    // Falls back to 0 when the item or its rank is missing, so the rank view then
                    // shows "0".
                    rankRankValueToString = (parallaxStateProgram?.rank?.rankValue ?: 0).toString()
                }
                // Outside the 0x6 block, so every dirty pass re-reads and re-registers the
                // fraction, even one triggered only by padding or text changes.
                parallaxStateFraction = if (parallaxState != null) {
                    parallaxState.parallaxPercentage
                } else {
                    null
                }
                updateRegistration(0, parallaxStateFraction)
                parallaxStateFractionGet = if (parallaxStateFraction != null) {
                    parallaxStateFraction.get()
                } else {
                    0f
                }
        } else {
                parallaxStateFraction = null
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // 0x7 matches every bit, so the image's parallax is re-applied on any rebind.
            this.image.setParallaxPercentage(parallaxStateFractionGet)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // If parallaxState was null, both paddings are still 0 here.
            ViewBindingAdapters.setPaddingStart(startPadding, this.contentLayout)
            ViewBindingAdapters.setPaddingEnd(endPadding, this.contentLayout)
            DbUtil.setText(this.titleText, programTitle)
            DbUtil.setText(this.subtitleText, episodeTitle)
            // The rank string goes to the superclass's title view.
            DbUtil.setText(this.title, rankRankValueToString)
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            // Mask 0x4 is the bit invalidateAll sets, so the click effect is set on the first bind
            // and again after each full invalidation.
            ViewBindingAdapters.setClickEffect(this.contentLayout, ClickEffect.Normal)
        }
    }
}
