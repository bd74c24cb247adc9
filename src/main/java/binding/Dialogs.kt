/*
 * Each adapter stores one state on the PollButton and then calls refreshViews, so the button
 * redraws after every bound change. The second name in each pair only forwards to the first.
 */
package binding

import app.broadcast.PollOption
import nl.renrivik.ui.common.control.poll.PollButton

/**
 * The poll button's binding adapters: each sets one of the button's states and redraws it.
 */
object Dialogs {

    @JvmStatic
    fun setPollOption(button: PollButton, option: PollOption?) {
        button.pollData = option
        button.refreshViews()
    }

    /**
     * The untyped form must get a PollOption or null; any other value fails the cast.
     */
    @JvmStatic
    fun setOption(button: PollButton, option: Any?) = setPollOption(button, option as PollOption?)

    @JvmStatic
    fun setSelected(button: PollButton, selected: Boolean) {
        button.optionSelected = selected
        button.refreshViews()
    }

    @JvmStatic
    fun setOptionSelected(button: PollButton, selected: Boolean) = setSelected(button, selected)

    /** The option's share of the votes, 0 to 1, shown as a percentage. */
    @JvmStatic
    fun setShare(button: PollButton, share: Float) {
        // The share is stored as given, with no range check, so 0.42 stays 0.42.
        button.progress = share
        button.refreshViews()
    }

    @JvmStatic
    fun setProgress(button: PollButton, share: Float) = setShare(button, share)

    @JvmStatic
    fun setEnabled(button: PollButton, hasVoted: Boolean) {
        button.hasVoted = hasVoted
        button.refreshViews()
    }

    @JvmStatic
    fun setHasVoted(button: PollButton, hasVoted: Boolean) = setEnabled(button, hasVoted)
}
