/*
 * Gives the poll view model's states extra names for the poll rows' bindings. Each share getter
 * passes the poll and option index on to alphaFor or scaleFor, so both names of a pair give the
 * same state.
 */
package app.databinding

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import animation.PollViewModel
import app.database.relation.PollWithOptions

// The poll view model's states under the names that the poll button rows read: an option's share
// of the votes (its percentage), its adjusted share (the button's weight in the row), the poll and
// whether it has been voted on.

fun PollViewModel.voteShareAt(poll: PollWithOptions?, which: Int): ObservableFloat = alphaFor(poll, which)

fun PollViewModel.getShareOf(poll: PollWithOptions?, which: Int): ObservableFloat = alphaFor(poll, which)

fun PollViewModel.adjustedVoteShareAt(poll: PollWithOptions?, which: Int): ObservableFloat = scaleFor(poll, which)

fun PollViewModel.getAdjustedShareOf(poll: PollWithOptions?, which: Int): ObservableFloat = scaleFor(poll, which)

val PollViewModel.pollObservable: ObservableField<*> get() = poll

/**
 * enabled and hasVotedObservable return the same ObservableBoolean, so they always change
 * together.
 */
val PollViewModel.enabled: ObservableBoolean get() = hasVoted

val PollViewModel.hasVotedObservable: ObservableBoolean get() = hasVoted
