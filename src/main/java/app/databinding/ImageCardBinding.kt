/*
 * Binds an image card: f() fills the title, subtitle and highlight label from the view model's
 * broadcast, and the reaction view from its observable reaction field. pendingFlags uses 0x1 for
 * the reaction field, 0x4 for the full bind set by k(), and 0x2, which both data masks include.
 * n() turns reaction changes into bit 0x1. A reaction picked on reactionView is copied back
 * through imageCallback.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.broadcast.Reaction
import app.listener.BindingListener as ImageCardCallback
import app.binding.DbUtil as HighlightBindingAdapter
import app.binding.DbUtil as CursorUtil
import app.scaling.ClickEffect
import nl.renrivik.R
import nl.renrivik.ui.common.emoji.EmojiReactionView
import nl.renrivik.ui.common.highlight.ZappHighlightLabel

class ImageCardBinding private constructor(
    view: View,
    os: Array<Any?>
) : EmojiItemBinding(
    null, view,
        os[6] as ImageView,
        os[5] as FrameLayout,
        os[3] as TextView,
        os[2] as TextView,
        os[4] as EmojiReactionView
), ImageCardCallback.Listener {
    /**
     * Callback with id 23, attached to reactionView during a full bind; _internalCallbackInvoke
     * does not look at the id.
     */
    val imageCallback: ImageCardCallback = ImageCardCallback(this, 23)
    var pendingFlags: Long = -1L
    val container: ConstraintLayout
    val label: ZappHighlightLabel
    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.m(view, 8, null, indexByViewId))

    init {
        this.container =
            os[0] as ConstraintLayout
        this.container.tag = null
        this.label =
            os[1] as ZappHighlightLabel
        this.label.tag = null
        this.titleView.tag = null
        this.subtitleView.tag = null
        this.reactionView.tag = null
        view.setTag(R.id.dataBinding, this)
        k()
    }

    /**
     * With only bit 0x1 pending, the broadcast block is skipped and only reactionView is
     * rewritten; the title, subtitle and label stay as they were.
     */
    public final override fun f() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0L
        }
        val displayItem = this.emojiViewModel
        val reactionFlags: Long = dirtyFlags and 7L
        var showHighlight = false
        var highlightText: String? = null
        var subtitle: String? = null
        var title: String? = null
        var reaction: Reaction? = null
        if (reactionFlags != 0L) {
            if ((dirtyFlags and 6L) != 0L) {
                val broadcast = displayItem?.broadcast
                // A null broadcast leaves all four values at null or false, so the label is hidden
                // and both texts are set to null.
                if (broadcast != null) {
                    subtitle = broadcast.getSubtitle(subtitleView.resources)
                    highlightText = broadcast.tipText
                    // The label shows only for non-blank tip text: "  " hides it, while "New"
                    // shows it. The subtitle is built with the subtitle view's resources.
                    showHighlight = !broadcast.tipText.isNullOrBlank()
                    title = broadcast.displayTitle
                }
            }

            // The reaction is read on any pending bit, not only 0x1, so a full bind also fills
            // reactionView.
            val reactionField = displayItem?.reaction
            this.r(0, reactionField)
            reaction = reactionField?.i as Reaction?
        }

        // On a full bind only, the Light click effect on the container and the reaction listener
        // are set once.
        if ((4L and dirtyFlags) != 0L) {
            ViewBindingAdapters.setClickEffect(this.container, ClickEffect.Light)
            CursorUtil.setReactionListener(this.reactionView, this.imageCallback)
        }

        if ((dirtyFlags and 6L) != 0L) {
            ViewBindingAdapters.setVisible(this.label, showHighlight)
            HighlightBindingAdapter.setHighlightText(this.label, highlightText)
            CursorUtil.setText(this.titleView, title)
            CursorUtil.setText(this.subtitleView, subtitle)
        }

        if (reactionFlags != 0L) {
            CursorUtil.setReaction(this.reactionView, reaction)
        }
    }

    /** A reaction was picked on reactionView: it goes back into the item's reaction. */
    override fun _internalCallbackInvoke(sourceId: Int) {
        emojiViewModel?.reaction?.set(reactionView.viewData.reaction.get())
    }

    public final override fun i(): Boolean {
        synchronized(this) {
            return this.pendingFlags != 0L
        }
    }

    public final override fun k() {
        synchronized(this) {
            this.pendingFlags = 0x4
        }
        this.p()
    }

    /**
     * Only field index 0 is handled, the one passed to r() in f() with the reaction field; other
     * indices return false.
     */
    public final override fun n(fieldIndex: Int, fieldId: Int, sender: Any?): Boolean {
        return if (fieldIndex != 0) {
            false
        } else {
            this.onChangeViewModelReaction(sender, fieldId)
        }
    }

    /**
     * Marks 0x1 and returns true only for fieldId 0; other ids change nothing.
     */
    private fun onChangeViewModelReaction(`object`: Any?, fieldId: Int): Boolean {
        var changed: Boolean = false

        if (fieldId == 0) {
            synchronized(this) {
                this.pendingFlags = this.pendingFlags or 0x1L
                changed = true
            }
        }

        return changed
    }

    /**
     * Slots 5 to 7 are listed here; 5 and 6 are the FrameLayout and ImageView passed to the
     * superclass.
     */
    companion object {
        val indexByViewId: SparseIntArray

        init {
            val map = SparseIntArray()
            indexByViewId = map
            map.put(R.id.imageContainer, 5)
            map.put(R.id.image, 6)
            map.put(R.id.gradient, 7)
        }
    }
}
