/*
 * Binds a two-button poll row to a poll state: the poll, a vote share and an adjusted vote share
 * for option indexes 0 and 1, and an enabled flag are each read from the state and registered
 * under a local field id 0 to 5. A change notification sets that id's bit in mDirtyFlags (id n
 * maps to bit 1 shl n). executeBindings takes and clears those bits under the lock, re-reads only
 * the observables whose masks intersect them, and pushes the results to the two PollButton views
 * through Dialogs and ViewBindingAdapters. The per-option observables are fetched for the current
 * poll, so their masks include the poll bit 0x2 and a new poll re-fetches and re-registers them.
 * invalidateAll sets 0x80, which every mask contains, so it forces one complete pass.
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
 * The primary constructor expects bindings[0] to be the root LinearLayout and bindings[1] and
 * bindings[2] the first and second PollButton, in that order; the superclass gets null as its
 * first argument.
 */
class PollButtonPairBinding private constructor(
    view: View,
    bindings: Array<out Any?>
) : TwoPollButtonsBinding(null, view, bindings[1] as PollButton , bindings[2] as PollButton) {

    /**
     * Maps three views from the inflated hierarchy and passes no id-to-index table, so no view in
     * this layout is located by its id.
     */
    constructor(view: View) : this(view, mapBindings(view, 3, null, null))

    /**
     * Pending-update bits. The -1 start value sets every bit, but the init block replaces it with
     * 0x80 through invalidateAll. It is read and written inside synchronized(this) in this class.
     */
    var mDirtyFlags: Long = -1L

    init {
        // Clears the tags on the mapped views once mapBindings has matched them to their slots.
        firstPollButton.setTag(null)
        secondPollButton.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view later.
        view.setTag(R.id.dataBinding, this)
        // Schedules the first full bind; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bits already pending are replaced by 0x80 alone; that is
            // enough because every mask tested in executeBindings includes 0x80, so all
            // observables are re-read and all views updated.
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * True while any bit remains, whether from invalidateAll or a field change, until
     * executeBindings clears the field.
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
     * Routes a change from the observable registered under localFieldId to its handler; each case
     * must match the id used in executeBindings, for example id 1 is the poll field registered by
     * updateRegistration(1, pollStatePoll). An unknown id returns false, so nothing is marked
     * dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePollStatePoll0AdjustedVoteShare(`object`, fieldId)
            }
            1 -> {
                return onChangePollStatePoll(`object`, fieldId)
            }
            2 -> {
                return onChangePollStatePoll0VoteShare(`object`, fieldId)
            }
            3 -> {
                return onChangePollStatePoll1VoteShare(`object`, fieldId)
            }
            4 -> {
                return onChangePollStatePoll1AdjustedVoteShare(`object`, fieldId)
            }
            5 -> {
                return onChangePollStateEnabled(`object`, fieldId)
            }
        }
        return false
    }

    // Field id 0 signals a change of the whole observable
    private fun onChangePollStatePoll0AdjustedVoteShare(`object`: Any?, fieldId: Int): Boolean {
        // Sets bit 0x1, which is matched by mask 0xc3 and so refreshes only secondPollButton's
        // layout weight; any other field id is ignored.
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
     * Sets bit 0x2; every inner mask except 0xe0 contains it, so a new poll refreshes options,
     * selection, shares and weights of both buttons but leaves the enabled state alone.
     */
    private fun onChangePollStatePoll(`object`: Any?, fieldId: Int): Boolean {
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
     * Sets bit 0x4, matched by mask 0xc6, which re-reads option 0's vote share and applies it to
     * firstPollButton.
     */
    private fun onChangePollStatePoll0VoteShare(`object`: Any?, fieldId: Int): Boolean {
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
     * Sets bit 0x8, matched by mask 0xca, which re-reads option 1's vote share and applies it to
     * secondPollButton.
     */
    private fun onChangePollStatePoll1VoteShare(`object`: Any?, fieldId: Int): Boolean {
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
     * Sets bit 0x10, matched by mask 0xd2, which re-reads option 0's adjusted share and applies it
     * as firstPollButton's layout weight.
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
     * Sets bit 0x20, matched only by the inner mask 0xe0, so toggling enabled re-applies
     * setEnabled to both buttons without re-reading the poll.
     */
    private fun onChangePollStateEnabled(`object`: Any?, fieldId: Int): Boolean {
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
     * Snapshots and clears the dirty bits under the lock, then works from the local copy; a change
     * arriving during the pass sets bits in the cleared field and stays pending for the next
     * rebind instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These locals keep their defaults when the state or an observable is null; when a mask is
        // not hit, the setter that would use the value is gated by the same mask and skipped, so a
        // default is not written over a view in that case.
        var adjustedVoteShare1Get: Float = 0f
        var voteShare0Get: Float = 0f
        var adjustedVoteShare0Get: Float = 0f
        var voteShare1Get: Float = 0f
        var pollOptionPollViewModelOptionAtPollWithOptions0Firs: PollOption? = null
        var pollOptionPollViewModelOptionAtPollWithOptions0Seco: PollOption? = null
        var enabled: Boolean = false
        var pollViewModelIsOptionSelectedPollWithOptions0First: Boolean = false
        var pollViewModelIsOptionSelectedPollWithOptions0Secon: Boolean = false

        // Local copy of the bound state so every null check and read in this pass uses one
        // reference.
        val pollState = pollState
        val pollStatePoll0AdjustedVoteShare: ObservableFloat?
        val pollStatePoll: ObservableField<PollWithOptions?>?
        val poll: PollWithOptions?
        val pollStatePoll0VoteShare: ObservableFloat?
        val pollStatePoll1VoteShare: ObservableFloat?
        val pollStatePoll1AdjustedVoteShare: ObservableFloat?
        val pollStateEnabled: ObservableBoolean?

        if ((dirtyFlags and 0xffL) != 0L) {


                // 0xdf is every bit except enabled (0x20): all other computations need the poll,
                // so only an enabled-only change skips reading it.
                if ((dirtyFlags and 0xdfL) != 0L) {
                        pollStatePoll = if (pollState != null) {
                        @Suppress("UNCHECKED_CAST") (pollState.poll as ObservableField<PollWithOptions?>)
                    } else {
                        null
                    }
                    // Registering under id 1 routes later changes of this ObservableField through
                    // onFieldChange to onChangePollStatePoll.
                    updateRegistration(1, pollStatePoll)
                    poll = if (pollStatePoll != null) {
                        pollStatePoll.get()
                    } else {
                        null
                    }
                } else {
                    pollStatePoll = null
                    poll = null
                }
                // Mask 0xc3 is the shared bits 0x80 and 0x40, the poll bit 0x2 and this
                // observable's bit 0x1. Example: with dirtyFlags 0x2 (new poll), 0x2 and 0xc3 is
                // nonzero, so the adjusted share for option index 1 is fetched again for the new
                // poll and registered under id 0 in place of the old poll's observable.
                if ((dirtyFlags and 0xc3L) != 0L) {
                        pollStatePoll0AdjustedVoteShare = if (pollState != null) {
                        // Option index 1; the value read here is applied below as
                        // secondPollButton's layout weight.
                        pollState.adjustedVoteShareAt(poll, 1)
                    } else {
                        null
                    }
                    updateRegistration(0, pollStatePoll0AdjustedVoteShare)
                    adjustedVoteShare0Get = if (pollStatePoll0AdjustedVoteShare != null) {
                        pollStatePoll0AdjustedVoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll0AdjustedVoteShare = null
                    adjustedVoteShare0Get = 0f
                }
                // Option index 0; drives firstPollButton's layout weight and is refreshed by bit
                // 0x10, a new poll or a full pass.
                if ((dirtyFlags and 0xd2L) != 0L) {
                        pollStatePoll1AdjustedVoteShare = if (pollState != null) {
                        pollState.adjustedVoteShareAt(poll, 0)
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
                // Option index 1 vote share, registered under id 3 and shown on secondPollButton
                // through setShare.
                if ((dirtyFlags and 0xcaL) != 0L) {
                        pollStatePoll1VoteShare = if (pollState != null) {
                        pollState.voteShareAt(poll, 1)
                    } else {
                        null
                    }
                    updateRegistration(3, pollStatePoll1VoteShare)
                    voteShare1Get = if (pollStatePoll1VoteShare != null) {
                        pollStatePoll1VoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll1VoteShare = null
                    voteShare1Get = 0f
                }
                // Mask 0xe0 leaves out the poll bit because enabled is read straight from the
                // state, not from the poll.
                if ((dirtyFlags and 0xe0L) != 0L) {
                        pollStateEnabled = if (pollState != null) {
                        pollState.enabled
                    } else {
                        null
                    }
                    updateRegistration(5, pollStateEnabled)
                    enabled = if (pollStateEnabled != null) {
                        pollStateEnabled.get()
                    } else {
                        false
                    }
                } else {
                    pollStateEnabled = null
                    enabled = false
                }
                // Option index 0 vote share for firstPollButton, registered under id 2; re-read on
                // bit 0x4, a new poll or a full pass.
                if ((dirtyFlags and 0xc6L) != 0L) {
                        pollStatePoll0VoteShare = if (pollState != null) {
                        pollState.voteShareAt(poll, 0)
                    } else {
                        null
                    }
                    updateRegistration(2, pollStatePoll0VoteShare)
                    voteShare0Get = if (pollStatePoll0VoteShare != null) {
                        pollStatePoll0VoteShare.get()
                    } else {
                        0f
                    }
                } else {
                    pollStatePoll0VoteShare = null
                    voteShare0Get = 0f
                }
                // Options and selection are plain values, not observables, so nothing is
                // registered for them; they are recomputed on a poll change or full pass (0xc2).
                // With a null pollState the locals stay null and false and those are passed to
                // both buttons.
                if ((dirtyFlags and 0xc2L) != 0L) {
                        if (pollState != null) {
                        pollViewModelIsOptionSelectedPollWithOptions0First = PollViewModel.isSelected(poll, 0)
                        pollViewModelIsOptionSelectedPollWithOptions0Secon = PollViewModel.isSelected(poll, 1)
                        pollOptionPollViewModelOptionAtPollWithOptions0Firs = PollViewModel.optionAt(poll, 0)
                        pollOptionPollViewModelOptionAtPollWithOptions0Seco = PollViewModel.optionAt(poll, 1)
                    }
                }
        } else {
                // No bit is set at all: nothing is read and, since every setter below is gated by
                // a mask inside 0xff, no view is touched.
                pollStatePoll0AdjustedVoteShare = null
                pollStatePoll = null
                pollStatePoll0VoteShare = null
                pollStatePoll1VoteShare = null
                pollStatePoll1AdjustedVoteShare = null
                pollStateEnabled = null
                adjustedVoteShare0Get = 0f
                enabled = false
                adjustedVoteShare1Get = 0f
                voteShare1Get = 0f
                voteShare0Get = 0f
        }
        // firstPollButton receives the option 0 values and secondPollButton the option 1 values;
        // each setter uses the same mask as the read that produced its input.
        if ((dirtyFlags and 0xd2L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedVoteShare1Get, this.firstPollButton)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            Dialogs.setPollOption(this.firstPollButton, pollOptionPollViewModelOptionAtPollWithOptions0Firs)
            Dialogs.setSelected(this.firstPollButton, pollViewModelIsOptionSelectedPollWithOptions0First)
            Dialogs.setPollOption(this.secondPollButton, pollOptionPollViewModelOptionAtPollWithOptions0Seco)
            Dialogs.setSelected(this.secondPollButton, pollViewModelIsOptionSelectedPollWithOptions0Secon)
        }
        if ((dirtyFlags and 0xc6L) != 0L) {
            Dialogs.setShare(this.firstPollButton, voteShare0Get)
        }
        // Both buttons take the one enabled flag from the state.
        if ((dirtyFlags and 0xe0L) != 0L) {
            Dialogs.setEnabled(this.firstPollButton, enabled)
            Dialogs.setEnabled(this.secondPollButton, enabled)
        }
        if ((dirtyFlags and 0xc3L) != 0L) {
            ViewBindingAdapters.setLayoutWeight(adjustedVoteShare0Get, this.secondPollButton)
        }
        if ((dirtyFlags and 0xcaL) != 0L) {
            Dialogs.setShare(this.secondPollButton, voteShare1Get)
        }
    }
}
