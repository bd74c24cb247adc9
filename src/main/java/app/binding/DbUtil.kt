/*
 * Binding adapters that put app values onto text views, highlight labels and emoji reaction views.
 * Several adapter names lead to the same call, so a layout using either attribute name gets the
 * same result, and the top-level setText forwards to the object's.
 */
package app.binding

import android.widget.TextView
import app.broadcast.Reaction
import nl.renrivik.ui.common.emoji.EmojiReactionView
import nl.renrivik.ui.common.highlight.ZappHighlightLabel

/**
 * The app's binding adapters for texts, highlight labels and emoji reactions, as the generated
 * bindings call them.
 */
object DbUtil {

    /** Sets the text only when it differs, so an unchanged value does not lay the view out again. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old = view.text
        // The same instance, or null onto a view that is already empty, changes nothing.
        if (text === old || (text == null && old.isEmpty())) {
            return
        }
        // Comparing as strings skips equal text held in another CharSequence type; spans are not
        // compared.
        if (text != null && text.toString() == old.toString()) {
            return
        }
        view.text = text
    }

    /** Draws the highlight label with this text. */
    @JvmStatic
    fun setHighlightLabel(view: ZappHighlightLabel, text: String?) = view.renderLabel(text)

    /**
     * Same as setHighlightLabel under another adapter name.
     */
    @JvmStatic
    fun setLabel(view: ZappHighlightLabel, text: String?) = view.renderLabel(text)

    @JvmStatic
    fun setHighlightText(view: ZappHighlightLabel, text: String?) = view.renderLabel(text)

    @JvmStatic
    fun setLabelText(view: ZappHighlightLabel, text: String?) = view.renderLabel(text)

    /** Shows this reaction state (the counts and the user's own reaction) on the view. */
    @JvmStatic
    fun setReaction(view: EmojiReactionView, reaction: Reaction?) = view.viewData.reaction.set(reaction)

    /**
     * Another name for setReaction.
     */
    @JvmStatic
    fun setReactions(view: EmojiReactionView, reaction: Reaction?) = setReaction(view, reaction)

    /** Told after the user picked a reaction on the view. */
    @JvmStatic
    fun setReactionListener(view: EmojiReactionView, listener: (() -> Unit)?) {
        view.listener = listener
    }

    @JvmStatic
    fun setListener(view: EmojiReactionView, listener: (() -> Unit)?) = setReactionListener(view, listener)
}

/**
 * Top-level function for binding code that calls setText without going through the object.
 */
fun setText(view: TextView, text: CharSequence?) = DbUtil.setText(view, text)
