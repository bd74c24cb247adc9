/*
 * Binds a highlighted broadcast tile: parallax image, title, subtitle, tip label, watch-progress
 * bar and emoji reactions. The view model's reaction, parallax percentage and history fields own
 * dirty bits 0x1, 0x2 and 0x4, which n sets. Bit 0x8 is shared with the padding-and-text group,
 * and 0x10 is the full invalidation from invalidateAll. executeBindings refreshes only the dirty
 * groups. The reactions view reports picks through mCallback20, and _internalCallbackInvoke writes
 * the chosen reaction back into the model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import app.binding.DbUtil as ViewAdapters
import app.listener.BindingListener as BindingCallback
import app.binding.DbUtil as LabelAdapters
import app.broadcast.WatchHistory as ContentProgress
import app.broadcast.Reaction as ReactionData
import app.progress.ProgressSize
import app.scaling.ClickEffect

import nl.renrivik.R
import nl.renrivik.ui.common.emoji.EmojiReactionView
import nl.renrivik.ui.common.highlight.ZappHighlightLabel
import nl.renrivik.ui.common.image.ParallaxImageView
import nl.renrivik.ui.common.info.ContentProgressBar

class ParallaxHighlightBinding private constructor(root: View, bindings: Array<Any?>) : ReactionHighlightBinding(
        null, root, bindings[1] as ParallaxImageView, bindings[7] as FrameLayout, bindings[5] as TextView,
        bindings[3] as ZappHighlightLabel, bindings[4] as TextView, bindings[6] as EmojiReactionView), BindingCallback.Listener {

    /**
     * Registers this binding as the reactions view's listener under source id 20; the invoke
     * method ignores the id because this is the only callback.
     */
    @JvmField
    val mCallback20 = BindingCallback(this, 20)

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView0: ConstraintLayout = bindings[0] as ConstraintLayout

    @JvmField
    val progressIndicator: ContentProgressBar = bindings[2] as ContentProgressBar

    constructor(root: View) : this(root, ViewDataBinding.m(root, 9, null, sViewsWithIds))

    init {
        parallaxImage.setTag(null)
        mboundView0.setTag(null)
        progressIndicator.setTag(null)
        titleText.setTag(null)
        highlightLabel.setTag(null)
        subtitleText.setTag(null)
        emojiReactions.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        // This is a var because bits 0x20 and 0x40 are added to the local copy during the pass;
        // they never reach mDirtyFlags.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val data = viewModel
        var startOffset = 0
        var title: String? = null
        var subtitle: String? = null
        var progressPosition = 0L
        var hasProgress = false
        var duration = 0L
        var endOffset = 0
        var progress: ContentProgress? = null
        var hasLabel = false
        var parallaxPercentage = 0f
        var label: String? = null
        var reactions: ReactionData? = null
        if ((dirtyFlags and 0x1fL) != 0L) {
            if ((dirtyFlags and 0x18L) != 0L) {
                val position = data?.index ?: 0
                val highlight = data?.broadcast
                if (data != null) {
                    // Padding is asked of the model for the item's position, which falls back to 0
                    // when the model has no index.
                    endOffset = data.getPaddingEnd(position)
                    startOffset = data.getPaddingStart(position)
                }
                if (highlight != null) {
                    label = highlight.tipText
                    // A null, empty or whitespace-only tip text hides the label view, so a blank
                    // tip never shows an empty label.
                    hasLabel = !highlight.tipText.isNullOrBlank()
                    subtitle = highlight.getSubtitle(mboundView0.resources)
                    title = highlight.displayTitle
                }
            }
            if ((dirtyFlags and 0x19L) != 0L) {
                val reactionsField = data?.reaction
                // Slot 0 matches localFieldId 0 in n, so a later reaction change sets bit 0x1.
                updateRegistration(0, reactionsField)
                reactions = reactionsField?.get() as ReactionData?
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val parallaxField = data?.parallaxPercentage
                updateRegistration(1, parallaxField)
                parallaxPercentage = parallaxField?.get() ?: 0f
            }
            val progressFlags = dirtyFlags and 0x1cL
            if (progressFlags != 0L) {
                val progressField = data?.history
                updateRegistration(2, progressField)
                progress = progressField?.get() as ContentProgress?
                if (progress != null) {
                    // A null history leaves duration and position at 0, so the bar is reset to 0
                    // of 0.
                    duration = progress.duration
                    progressPosition = progress.currentPosition
                }
                hasProgress = progress != null
                // 0x40 marks a present progress, 0x20 a missing one
                if (progressFlags != 0L) {
                    dirtyFlags = if (hasProgress) {
                        dirtyFlags or 0x40L
                    } else {
                        dirtyFlags or 0x20L
                    }
                }
            }
        }
        var progressVisible: Boolean
        // The bar shows only when history exists (0x40) and is not completed. Example: position
        // 120000 of duration 600000, not completed, shows the bar. The same history with completed
        // true hides it, but both values still go to setProgress.
        if ((dirtyFlags and 0x40L) != 0L) {
            val completed = progress?.completed ?: false
            progressVisible = true
            if (completed) {
                progressVisible = false
            }
        } else {
            progressVisible = false
        }
        val progressDirty = dirtyFlags and 0x1cL
        // When the progress group was not dirty this pass, the flag stays false and the bar's
        // visibility is not touched below.
        if (progressDirty == 0L || !hasProgress) {
            progressVisible = false
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            parallaxImage.setParallaxPercentage(parallaxPercentage)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            ViewBindingAdapters.setPaddingStart(startOffset, mboundView0)
            ViewBindingAdapters.setPaddingEnd(endOffset, mboundView0)
            ViewAdapters.setText(titleText, title)
            LabelAdapters.setLabel(highlightLabel, label)
            ViewBindingAdapters.setVisible(highlightLabel, hasLabel)
            ViewAdapters.setText(subtitleText, subtitle)
        }
        // Click effect, bar size and the reactions listener depend on nothing in the model, so
        // they are set only on a full invalidation.
        if ((dirtyFlags and 0x10L) != 0L) {
            ViewBindingAdapters.setClickEffect(mboundView0, ClickEffect.Normal)
            progressIndicator.setType(ProgressSize.Normal)
            ViewAdapters.setListener(emojiReactions, mCallback20)
        }
        if (progressDirty != 0L) {
            ViewBindingAdapters.setVisible(progressIndicator, progressVisible)
            progressIndicator.setProgress(progressPosition, duration)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            ViewAdapters.setReactions(emojiReactions, reactions)
        }
    }

    /** A reaction was picked on the reactions view: it goes back into the item's reaction. */
    override fun _internalCallbackInvoke(sourceId: Int) {
        // Copies the reaction held by the reactions view into the item's observable reaction. That
        // field sits in slot 0, so the change returns through n as bit 0x1.
        viewModel?.reaction?.set(emojiReactions.viewData.reaction.get())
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
     * false without marking anything.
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

    companion object {

        /**
         * The image container takes slot 7, the frame layout handed to the superclass, and the
         * gradient takes slot 8.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.imageContainer, 7)
            sViewsWithIds.put(R.id.gradient, 8)
        }
    }

}
