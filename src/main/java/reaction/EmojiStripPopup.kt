/*
 * Builds a focusable popup from the emoji bar binding and wires each of its five emoji views to
 * one reaction. A tap reports the reaction before closing the strip. Closing clears the shared
 * current strip only when it still points at this one.
 */
package reaction

import android.widget.PopupWindow
import app.databinding.EmojiBarBinding
import app.model.EmojiReaction

/**
 * The strip of emoji that opens over a reaction view: each emoji shows its animation and, when
 * tapped, hands its reaction to [onSelected] and closes the strip. At most one strip is open, the
 * [current] one.
 */
class EmojiStripPopup(
    binding: EmojiBarBinding,
    width: Int,
    height: Int,
    private val onSelected: (EmojiReaction) -> Unit,
) : PopupWindow(binding.root, width, height, true) {

    init {
        listOf(
            binding.emojiLike to EmojiReaction.Like,
            binding.emojiLol to EmojiReaction.Lol,
            binding.emojiSad to EmojiReaction.Sad,
            binding.emojiSurprised to EmojiReaction.Surprised,
            binding.emojiPoomoji to EmojiReaction.Poomoji,
        ).forEach { (view, reaction) ->
            view.setAnimation(reaction.imageRes)
            view.setOnClickListener {
                onSelected(reaction)
                dismiss()
            }
        }
        // The identity check keeps a strip that closes late from clearing a newer strip that has
        // become current.
        setOnDismissListener { if (current === this) current = null }
    }

    companion object {
        /** The strip that is open now, if any. */
        @JvmStatic
        var current: EmojiStripPopup? = null
    }
}
