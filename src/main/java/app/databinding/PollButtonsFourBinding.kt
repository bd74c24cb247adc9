/*
 * Binds a row of four poll buttons to a PollViewModel. Each observable change sets one bit in
 * dirtyFlags, and f() later reads and applies only the values those bits cover. The constructor
 * takes the root LinearLayout and four PollButton views from the array built by bindings(). It
 * tags the root with this object and calls k() so that the first pass refreshes everything. n()
 * sends a local field id to one onChange handler, which ORs in a single bit under the object lock.
 * f() takes the flags under the same lock, computes shares, adjusted shares, options, selection
 * and hasVoted, and then pushes them to the buttons in a second stage.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import app.database.relation.PollWithOptions
import binding.Dialogs
import nl.renrivik.R
import nl.renrivik.ui.common.control.poll.PollButton
import animation.PollViewModel

/**
 * Index 0 of the bindings array is the root LinearLayout and indexes 1 to 4 are the four buttons
 * in order; a view of another type at those slots fails the cast during construction.
 */
class PollButtonsFourBinding private constructor(view: View, bindings: Array<Any?>) :
    FourPollButtonsBinding(
        null,
        view,
        bindings[1].let { it as PollButton },
        bindings[2] as PollButton,
        bindings[3] as PollButton,
        bindings[4] as PollButton
    ) {
    // Pending-update bits. The field starts at -1 (every bit set) and k() replaces it with 0x800
    // before the constructor returns. Bits 0x1 to 0x200 each belong to one case in n(). 0x800
    // appears in every mask tested in f(), so it forces a full refresh.
    var dirtyFlags: Long = -1

    // Builds the bindings array from the view tree with bindings() and passes it to the private
    // constructor.
    constructor(view: View) : this(view, bindings(view))

    // The five bound views have their tags cleared, and this binding is stored under
    // R.id.dataBinding on the root. k() runs last, after the views are in place.
    init {
        firstPollButton.setTag(null)
        secondPollButton.setTag(null)
        thirdPollButton.setTag(null)
        fourthPollButton.setTag(null)
        bindings[0].let { it as LinearLayout }.setTag(null)
        view.setTag(R.id.dataBinding, this)
        k()
    }

    // Overwrites any pending single-observable bits with exactly 0x800 and then calls p(). Because
    // 0x800 is in every mask in f(), the next f() recomputes and reapplies every value.
    override fun k() {
        synchronized(this) {
            dirtyFlags = 0x800L
        }
        p()
    }

    // Becomes false only after f() has set the flags to 0 and no handler has set a bit since.
    override fun i(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    // Local ids match the first argument of the r calls in f(); for example, r(2, getShareOf(poll,
    // 0)) pairs with case 2 and bit 0x4. Ids outside 0 to 9 return false and leave the flags
    // unchanged.
    override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePollStateAdjustedShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
            1 -> {
                return onChangePollStatePollObservable(
                    observable.let { it as androidx.databinding.ObservableField<*>? },
                    fieldId
                )
            }
            2 -> {
                return onChangePollStateWinnerImageShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
            3 -> {
                return onChangePollStateWinnerShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
            4 -> {
                return onChangePollStateWinnerTextShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
            5 -> {
                return onChangePollStateHasVotedObservable(
                    observable.let { it as androidx.databinding.ObservableBoolean? },
                    fieldId
                )
            }
            6 -> {
                return onChangePollStateSecondWinnerImageShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
            7 -> {
                return onChangePollStateSecondWinnerShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
            8 -> {
                return onChangePollStateSecondWinnerTextShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
            9 -> {
                return onChangePollStateThirdWinnerImageShare(
                    observable.let { it as androidx.databinding.ObservableFloat? },
                    fieldId
                )
            }
        }
        return false
    }

    // Each handler sets its bit only when fieldId is BR._all; any other field id returns false and
    // sets nothing. Bit 0x1 pairs with r(0, getAdjustedShareOf(poll, 3)) and is in mask 0xc03, so
    // it refreshes the fourth button's layout weight.
    private fun onChangePollStateAdjustedShare(PollStateAdjustedShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    // Bit 0x2 is in every poll-dependent mask (0xc02, 0xc03, 0xc06 and so on), so a new poll
    // recomputes all shares, options and selections. It does not refresh hasVoted, whose mask
    // 0xc20 lacks it.
    private fun onChangePollStatePollObservable(PollStatePollObservable: androidx.databinding.ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    // Bit 0x4 is in mask 0xc06, which covers share0 and the first button's progress.
    private fun onChangePollStateWinnerImageShare(PollStateWinnerImageShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    // Bit 0x8 is in mask 0xc0a, which covers share3 and the fourth button's progress.
    private fun onChangePollStateWinnerShare(PollStateWinnerShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    // Bit 0x10 is in mask 0xc12, which covers adjustedShare2 and the third button's layout weight.
    private fun onChangePollStateWinnerTextShare(PollStateWinnerTextShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    // Bit 0x20 is the only bit outside the 0xfdf mask, so a change here skips every poll read.
    private fun onChangePollStateHasVotedObservable(PollStateHasVotedObservable: androidx.databinding.ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    // Bit 0x40 is in mask 0xc42, which covers adjustedShare1 and the second button's layout
    // weight.
    private fun onChangePollStateSecondWinnerImageShare(PollStateSecondWinnerImageShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    // Bit 0x80 is in mask 0xc82, which covers share2 and the third button's progress.
    private fun onChangePollStateSecondWinnerShare(PollStateSecondWinnerShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    // Bit 0x100 is in mask 0xd02, which covers share1 and the second button's progress.
    private fun onChangePollStateSecondWinnerTextShare(PollStateSecondWinnerTextShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    // Bit 0x200 is in mask 0xe02, which covers adjustedShare0 and the first button's layout
    // weight.
    private fun onChangePollStateThirdWinnerImageShare(PollStateThirdWinnerImageShare: androidx.databinding.ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    // Works in two stages: it first computes every value whose mask overlaps the snapshot, then
    // applies those values under the same masks. A value is therefore never applied without having
    // been computed in this pass.
    override fun f() {
        var dirtyFlags: Long
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets a new bit for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val pollState: PollViewModel? = this.pollState
        // These defaults stand when pollState or a looked-up observable is null: zero shares, no
        // selection, null options and hasVoted false.
        var adjustedShare0 = 0f
        var adjustedShare1 = 0f
        var adjustedShare2 = 0f
        var adjustedShare3 = 0f
        var share0 = 0f
        var share1 = 0f
        var share2 = 0f
        var share3 = 0f
        var selected0 = false
        var selected1 = false
        var selected2 = false
        var selected3 = false
        var option0: Any? = null
        var option1: Any? = null
        var option2: Any? = null
        var option3: Any? = null
        var hasVoted = false

        // 0xfff covers every bit in use. With nothing pending, the compute stage is skipped, and
        // every apply mask below also tests zero.
        if ((dirtyFlags and 0xfffL) != 0L) {
            // 0xfdf is 0xfff without 0x20. For flags of 0x20, 0x20 and 0xfdf gives 0, so this
            // block is skipped, while 0x20 and 0xc20 is nonzero, so only hasVoted is read.
            if ((dirtyFlags and 0xfdfL) != 0L) {
                // read pollState.pollObservable.get()
                val pollObservable = pollState?.pollObservable
                // Local id 1 is the one n() maps to bit 0x2, so later changes to the poll
                // observable reach onChangePollStatePollObservable.
                r(1, pollObservable)
                // With no poll this is null, and the lookups below then receive a null poll.
                val poll = pollObservable?.i as PollWithOptions?

                if ((dirtyFlags and 0xc03L) != 0L) {
                    // read pollState.getAdjustedShareOf(poll, 3)
                    val adjustedShareOf = pollState?.getAdjustedShareOf(poll, 3)
                    // Each lookup follows the same pattern: the observable for one option index
                    // goes to r with the local id whose bit gates its block, and the value falls
                    // back to 0f when the lookup is null.
                    r(0, adjustedShareOf)
                    adjustedShare3 = adjustedShareOf?.i ?: 0f
                }
                // With a null pollState, options stay null and selections stay false. They are
                // still applied to all four buttons below, because the apply stage tests only the
                // mask.
                if ((dirtyFlags and 0xc02L) != 0L && pollState != null) {
                    selected1 = PollViewModel.isSelected(poll, 1)
                    option2 = PollViewModel.optionAt(poll, 2)
                    selected0 = PollViewModel.isSelected(poll, 0)
                    option1 = PollViewModel.optionAt(poll, 1)
                    selected3 = PollViewModel.isSelected(poll, 3)
                    option0 = PollViewModel.optionAt(poll, 0)
                    selected2 = PollViewModel.isSelected(poll, 2)
                    option3 = PollViewModel.optionAt(poll, 3)
                }
                if ((dirtyFlags and 0xc06L) != 0L) {
                    // read pollState.getShareOf(poll, 0)
                    val shareOf = pollState?.getShareOf(poll, 0)
                    r(2, shareOf)
                    share0 = shareOf?.i ?: 0f
                }
                if ((dirtyFlags and 0xc0aL) != 0L) {
                    // read pollState.getShareOf(poll, 3)
                    val shareOf = pollState?.getShareOf(poll, 3)
                    r(3, shareOf)
                    share3 = shareOf?.i ?: 0f
                }
                if ((dirtyFlags and 0xc12L) != 0L) {
                    // read pollState.getAdjustedShareOf(poll, 2)
                    val adjustedShareOf = pollState?.getAdjustedShareOf(poll, 2)
                    r(4, adjustedShareOf)
                    adjustedShare2 = adjustedShareOf?.i ?: 0f
                }
                if ((dirtyFlags and 0xc42L) != 0L) {
                    // read pollState.getAdjustedShareOf(poll, 1)
                    val adjustedShareOf = pollState?.getAdjustedShareOf(poll, 1)
                    r(6, adjustedShareOf)
                    adjustedShare1 = adjustedShareOf?.i ?: 0f
                }
                if ((dirtyFlags and 0xc82L) != 0L) {
                    // read pollState.getShareOf(poll, 2)
                    val shareOf = pollState?.getShareOf(poll, 2)
                    r(7, shareOf)
                    share2 = shareOf?.i ?: 0f
                }
                if ((dirtyFlags and 0xd02L) != 0L) {
                    // read pollState.getShareOf(poll, 1)
                    val shareOf = pollState?.getShareOf(poll, 1)
                    r(8, shareOf)
                    share1 = shareOf?.i ?: 0f
                }
                if ((dirtyFlags and 0xe02L) != 0L) {
                    // read pollState.getAdjustedShareOf(poll, 0)
                    val adjustedShareOf = pollState?.getAdjustedShareOf(poll, 0)
                    r(9, adjustedShareOf)
                    adjustedShare0 = adjustedShareOf?.i ?: 0f
                }
            }
            // This check sits outside the 0xfdf block because the hasVoted observable is read
            // without the poll.
            if ((dirtyFlags and 0xc20L) != 0L) {
                // read pollState.hasVotedObservable.get()
                val hasVotedObservable = pollState?.hasVotedObservable
                r(5, hasVotedObservable)
                hasVoted = hasVotedObservable?.i ?: false
            }
        }
        // batch finished

        if ((dirtyFlags and 0xe02L) != 0L) {
            // Each button's layout weight comes from its adjusted share, while setProgress below
            // uses the plain share of the same option index.
            ViewBindingAdapters.setLayoutWeight(adjustedShare0, firstPollButton)
        }
        // All four options and selections go out together because they share the single mask
        // 0xc02, so any poll change or full refresh updates them.
        if ((dirtyFlags and 0xc02L) != 0L) {
            Dialogs.setOption(firstPollButton, option0)
            Dialogs.setOptionSelected(firstPollButton, selected0)
            Dialogs.setOption(secondPollButton, option1)
            Dialogs.setOptionSelected(secondPollButton, selected1)
            Dialogs.setOption(thirdPollButton, option2)
            Dialogs.setOptionSelected(thirdPollButton, selected2)
            Dialogs.setOption(fourthPollButton, option3)
            Dialogs.setOptionSelected(fourthPollButton, selected3)
        }
        if ((dirtyFlags and 0xc06L) != 0L) {
            Dialogs.setProgress(firstPollButton, share0)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            Dialogs.setHasVoted(firstPollButton, hasVoted)
            Dialogs.setHasVoted(secondPollButton, hasVoted)
            Dialogs.setHasVoted(thirdPollButton, hasVoted)
            Dialogs.setHasVoted(fourthPollButton, hasVoted)
        }
        if ((dirtyFlags and 0xc42L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedShare1, secondPollButton)
        }
        if ((dirtyFlags and 0xd02L) != 0L) {
            Dialogs.setProgress(secondPollButton, share1)
        }
        if ((dirtyFlags and 0xc12L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedShare2, thirdPollButton)
        }
        if ((dirtyFlags and 0xc82L) != 0L) {
            Dialogs.setProgress(thirdPollButton, share2)
        }
        if ((dirtyFlags and 0xc03L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedShare3, fourthPollButton)
        }
        if ((dirtyFlags and 0xc0aL) != 0L) {
            Dialogs.setProgress(fourthPollButton, share3)
        }
    }

    companion object {
        /**
         * Builds the bound-view array with 5 slots and no included layouts or id map, matching the
         * five indexes the constructor reads.
         */
        private fun bindings(root: View): Array<Any?> {
            return androidx.databinding.ViewDataBinding.m(root, 5, null, null)
        }
    }
}
