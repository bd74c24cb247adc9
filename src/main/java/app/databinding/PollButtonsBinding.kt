/*
 * Binds a row of three PollButtons to a poll state: the poll, a vote share and an adjusted vote
 * share for each of option indexes 0, 1 and 2, and an enabled flag are each read from the state
 * and registered under a local field id 0 to 7. A change notification sets that id's bit in
 * mDirtyFlags (id n maps to bit 1 shl n). executeBindings snapshots and clears the bits, re-reads
 * only the observables whose masks intersect them, and applies results to the buttons through
 * Dialogs and ViewBindingAdapters. Option-dependent observables are fetched for the current poll,
 * so their masks include the poll bit 0x1; invalidateAll sets 0x200, which every mask includes.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.broadcast.PollOption
import app.database.relation.PollWithOptions
import binding.Dialogs
import nl.renrivik.R
import nl.renrivik.ui.common.control.poll.PollButton
import animation.PollViewModel

/**
 * bindings[0] must be the root LinearLayout and bindings[1] to bindings[3] the first, second and
 * third PollButton, in that order; the superclass gets null as its first argument.
 */
class PollButtonsBinding private constructor(
    view: View,
    bindings: Array<out Any?>
) : ThreePollButtonsBinding(null, view, bindings[1] as PollButton , bindings[2] as PollButton , bindings[3] as PollButton) {

    /**
     * Maps four views and passes no id-to-index table, so none of them is located by view id.
     */
    constructor(view: View) : this(view, mapBindings(view, 4, null, null))

    /**
     * Pending-update bits; the -1 start value is replaced by 0x200 when the init block calls
     * invalidateAll. It is read and written inside synchronized(this) in this class.
     */
    var mDirtyFlags: Long = -1L

    init {
        firstPollButton.setTag(null)
        secondPollButton.setTag(null)
        thirdPollButton.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view later.
        view.setTag(R.id.dataBinding, this)
        // Schedules the first full bind; hasPendingBindings reports true until it runs.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x200 alone; every mask in executeBindings contains
            // 0x200, so one pass re-reads all eight observables and updates all three buttons.
            mDirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * True while any bit is pending, from invalidateAll or a field change, until executeBindings
     * clears the field.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The ids here are not the ones used by PollButtonPairBinding (the poll is id 0 here, id 1
     * there), so each case must stay aligned with the updateRegistration id given to that
     * observable in executeBindings. An unknown id returns false and marks nothing dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePollStatePoll(`object`, fieldId)
            }
            1 -> {
                return onChangePollStatePoll0VoteShare(`object`, fieldId)
            }
            2 -> {
                return onChangePollStatePoll2AdjustedVoteShare(`object`, fieldId)
            }
            3 -> {
                return onChangePollStateEnabled(`object`, fieldId)
            }
            4 -> {
                return onChangePollStatePoll1AdjustedVoteShare(`object`, fieldId)
            }
            5 -> {
                return onChangePollStatePoll2VoteShare(`object`, fieldId)
            }
            6 -> {
                return onChangePollStatePoll1VoteShare(`object`, fieldId)
            }
            7 -> {
                return onChangePollStatePoll0AdjustedVoteShare(`object`, fieldId)
            }
        }
        return false
    }

    // Field id 0 signals a change of the whole observable
    private fun onChangePollStatePoll(`object`: Any?, fieldId: Int): Boolean {
        // Bit 0x1 is in every inner mask except 0x308, so a new poll refreshes options, selection,
        // shares and weights on all three buttons but leaves enabled alone.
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
     * Sets bit 0x2, matched by 0x303, which re-reads option 0's vote share and applies it to
     * firstPollButton.
     */
    private fun onChangePollStatePoll0VoteShare(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x4, matched by 0x305, which re-reads option 2's adjusted share and applies it as
     * thirdPollButton's layout weight.
     */
    private fun onChangePollStatePoll2AdjustedVoteShare(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x8, matched among the inner masks only by 0x308, which re-applies enabled to all
     * three buttons without touching the poll.
     */
    private fun onChangePollStateEnabled(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x10, matched by 0x311, which re-reads option 1's adjusted share and applies it as
     * secondPollButton's layout weight.
     */
    private fun onChangePollStatePoll1AdjustedVoteShare(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x20, matched by 0x321, which re-reads option 2's vote share and applies it to
     * thirdPollButton.
     */
    private fun onChangePollStatePoll2VoteShare(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x40, matched by 0x341, which re-reads option 1's vote share and applies it to
     * secondPollButton.
     */
    private fun onChangePollStatePoll1VoteShare(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x80, matched by 0x381, which re-reads option 0's adjusted share and applies it as
     * firstPollButton's layout weight.
     */
    private fun onChangePollStatePoll0AdjustedVoteShare(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * Snapshots and clears the dirty bits under the lock, then works from the copy; changes that
     * arrive during the pass set bits in the cleared field and wait for the next rebind.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The voteShareNGet values are vals because each path below assigns them exactly once; the
        // other locals are vars whose defaults (null, false, 0f) remain when the state or an
        // observable is null.
        var pollOptionPollViewModelOptionAtPollWithOptions0Firs: PollOption? = null
        val voteShare2Get: Float
        var pollViewModelIsOptionSelectedPollWithOptions0First: Boolean = false
        val voteShare0Get: Float
        val voteShare1Get: Float
        var enabled: Boolean = false
        var pollOptionPollViewModelOptionAtPollWithOptions0Seco: PollOption? = null
        var pollViewModelIsOptionSelectedPollWithOptions0Secon: Boolean = false
        var pollOptionPollViewModelOptionAtPollWithOptions0Thir: PollOption? = null
        var pollViewModelIsOptionSelectedPollWithOptions0Third: Boolean = false
        var adjustedVoteShare1Get: Float = 0f
        var adjustedVoteShare0Get: Float = 0f
        var adjustedVoteShare2Get: Float = 0f

        // Local copy of the bound state so every null check and read in this pass uses one
        // reference.
        val pollState = pollState
        val pollStatePoll: ObservableField<PollWithOptions?>?
        val poll: PollWithOptions?
        val pollStatePoll0VoteShare: ObservableFloat?
        val pollStatePoll2AdjustedVoteShare: ObservableFloat?
        val pollStateEnabled: ObservableBoolean?
        val pollStatePoll1AdjustedVoteShare: ObservableFloat?
        val pollStatePoll2VoteShare: ObservableFloat?
        val pollStatePoll1VoteShare: ObservableFloat?
        val pollStatePoll0AdjustedVoteShare: ObservableFloat?

        if ((dirtyFlags and 0x3ffL) != 0L) {


                // 0x3f7 is every bit but enabled (0x8): every other read depends on the poll, so
                // only an enabled-only change skips it.
                if ((dirtyFlags and 0x3f7L) != 0L) {
                        pollStatePoll = if (pollState != null) {
                        @Suppress("UNCHECKED_CAST") (pollState.poll as ObservableField<PollWithOptions?>)
                    } else {
                        null
                    }
                    // Registering under id 0 routes later poll changes through onFieldChange to
                    // onChangePollStatePoll and bit 0x1.
                    updateRegistration(0, pollStatePoll)
                    poll = if (pollStatePoll != null) {
                        pollStatePoll.get()
                    } else {
                        null
                    }
                } else {
                    pollStatePoll = null
                    poll = null
                }
                // 0x305 is the shared bits 0x200 and 0x100, this observable's bit 0x4 and the poll
                // bit 0x1. Example: dirtyFlags 0x4 alone re-reads the poll (0x3f7 also contains
                // 0x4) and this value, and below only thirdPollButton's weight setter runs, since
                // no other setter mask contains 0x4.
                if ((dirtyFlags and 0x305L) != 0L) {
                        pollStatePoll2AdjustedVoteShare = if (pollState != null) {
                        pollState.adjustedVoteShareAt(poll, 2)
                    } else {
                        null
                    }
                    updateRegistration(2, pollStatePoll2AdjustedVoteShare)
                    adjustedVoteShare2Get = if (pollStatePoll2AdjustedVoteShare != null) {
                        pollStatePoll2AdjustedVoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll2AdjustedVoteShare = null
                    adjustedVoteShare2Get = 0f
                }
                // 0x308 leaves out the poll bit because enabled is read straight from the state.
                if ((dirtyFlags and 0x308L) != 0L) {
                        pollStateEnabled = if (pollState != null) {
                        pollState.enabled
                    } else {
                        null
                    }
                    updateRegistration(3, pollStateEnabled)
                    enabled = if (pollStateEnabled != null) {
                        pollStateEnabled.get()
                    } else {
                        false
                    }
                } else {
                    pollStateEnabled = null
                    enabled = false
                }
                // Option index 1 adjusted share, registered under id 4, used for
                // secondPollButton's layout weight.
                if ((dirtyFlags and 0x311L) != 0L) {
                        pollStatePoll1AdjustedVoteShare = if (pollState != null) {
                        pollState.adjustedVoteShareAt(poll, 1)
                    } else {
                        null
                    }
                    updateRegistration(4, pollStatePoll1AdjustedVoteShare)
                    adjustedVoteShare1Get = if (pollStatePoll1AdjustedVoteShare != null) {
                        pollStatePoll1AdjustedVoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll1AdjustedVoteShare = null
                    adjustedVoteShare1Get = 0f
                }
                // Option index 2 vote share, registered under id 5, shown on thirdPollButton.
                if ((dirtyFlags and 0x321L) != 0L) {
                        pollStatePoll2VoteShare = if (pollState != null) {
                        pollState.voteShareAt(poll, 2)
                    } else {
                        null
                    }
                    updateRegistration(5, pollStatePoll2VoteShare)
                    voteShare2Get = if (pollStatePoll2VoteShare != null) {
                        pollStatePoll2VoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll2VoteShare = null
                    voteShare2Get = 0f
                }
                // Option index 1 vote share, registered under id 6, shown on secondPollButton.
                if ((dirtyFlags and 0x341L) != 0L) {
                        pollStatePoll1VoteShare = if (pollState != null) {
                        pollState.voteShareAt(poll, 1)
                    } else {
                        null
                    }
                    updateRegistration(6, pollStatePoll1VoteShare)
                    voteShare1Get = if (pollStatePoll1VoteShare != null) {
                        pollStatePoll1VoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll1VoteShare = null
                    voteShare1Get = 0f
                }
                // Option index 0 vote share, registered under id 1, shown on firstPollButton.
                if ((dirtyFlags and 0x303L) != 0L) {
                        pollStatePoll0VoteShare = if (pollState != null) {
                        pollState.voteShareAt(poll, 0)
                    } else {
                        null
                    }
                    updateRegistration(1, pollStatePoll0VoteShare)
                    voteShare0Get = if (pollStatePoll0VoteShare != null) {
                        pollStatePoll0VoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll0VoteShare = null
                    voteShare0Get = 0f
                }
                // Option index 0 adjusted share, registered under id 7, used for firstPollButton's
                // layout weight.
                if ((dirtyFlags and 0x381L) != 0L) {
                        pollStatePoll0AdjustedVoteShare = if (pollState != null) {
                        pollState.adjustedVoteShareAt(poll, 0)
                    } else {
                        null
                    }
                    updateRegistration(7, pollStatePoll0AdjustedVoteShare)
                    adjustedVoteShare0Get = if (pollStatePoll0AdjustedVoteShare != null) {
                        pollStatePoll0AdjustedVoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll0AdjustedVoteShare = null
                    adjustedVoteShare0Get = 0f
                }
                // Options and selection are plain values with no registration; they are recomputed
                // on a poll change or full pass (0x301). With a null pollState, null options and
                // false selection are passed to all three buttons.
                if ((dirtyFlags and 0x301L) != 0L) {
                        if (pollState != null) {
                        pollViewModelIsOptionSelectedPollWithOptions0First = PollViewModel.isSelected(poll, 0)
                        pollViewModelIsOptionSelectedPollWithOptions0Secon = PollViewModel.isSelected(poll, 1)
                        pollViewModelIsOptionSelectedPollWithOptions0Third = PollViewModel.isSelected(poll, 2)
                        pollOptionPollViewModelOptionAtPollWithOptions0Firs = PollViewModel.optionAt(poll, 0)
                        pollOptionPollViewModelOptionAtPollWithOptions0Seco = PollViewModel.optionAt(poll, 1)
                        pollOptionPollViewModelOptionAtPollWithOptions0Thir = PollViewModel.optionAt(poll, 2)
                    }
                }
        } else {
                // No bit is set: nothing is read, and every setter below is gated by a mask inside
                // 0x3ff, so no view is written.
                pollStatePoll = null
                pollStatePoll0VoteShare = null
                pollStatePoll2AdjustedVoteShare = null
                pollStateEnabled = null
                pollStatePoll1AdjustedVoteShare = null
                pollStatePoll2VoteShare = null
                pollStatePoll1VoteShare = null
                pollStatePoll0AdjustedVoteShare = null
                enabled = false
                adjustedVoteShare1Get = 0f
                adjustedVoteShare0Get = 0f
                adjustedVoteShare2Get = 0f
                voteShare2Get = 0f
                voteShare1Get = 0f
                voteShare0Get = 0f
        }
        // Each setter uses the same mask as the read that produced its value, so a button is
        // written only when its input was recomputed in this pass.
        if ((dirtyFlags and 0x381L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedVoteShare0Get, this.firstPollButton)
        }
        if ((dirtyFlags and 0x301L) != 0L) {
            Dialogs.setPollOption(this.firstPollButton, pollOptionPollViewModelOptionAtPollWithOptions0Firs)
            Dialogs.setSelected(this.firstPollButton, pollViewModelIsOptionSelectedPollWithOptions0First)
            Dialogs.setPollOption(this.secondPollButton, pollOptionPollViewModelOptionAtPollWithOptions0Seco)
            Dialogs.setSelected(this.secondPollButton, pollViewModelIsOptionSelectedPollWithOptions0Secon)
            Dialogs.setPollOption(this.thirdPollButton, pollOptionPollViewModelOptionAtPollWithOptions0Thir)
            Dialogs.setSelected(this.thirdPollButton, pollViewModelIsOptionSelectedPollWithOptions0Third)
        }
        if ((dirtyFlags and 0x303L) != 0L) {
            Dialogs.setShare(this.firstPollButton, voteShare0Get)
        }
        // All three buttons take the one enabled flag from the state.
        if ((dirtyFlags and 0x308L) != 0L) {
            Dialogs.setEnabled(this.firstPollButton, enabled)
            Dialogs.setEnabled(this.secondPollButton, enabled)
            Dialogs.setEnabled(this.thirdPollButton, enabled)
        }
        if ((dirtyFlags and 0x311L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedVoteShare1Get, this.secondPollButton)
        }
        if ((dirtyFlags and 0x341L) != 0L) {
            Dialogs.setShare(this.secondPollButton, voteShare1Get)
        }
        if ((dirtyFlags and 0x305L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedVoteShare2Get, this.thirdPollButton)
        }
        if ((dirtyFlags and 0x321L) != 0L) {
            Dialogs.setShare(this.thirdPollButton, voteShare2Get)
        }
    }
}
