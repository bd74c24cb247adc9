/*
 * Handles a poll vote on the home wall: it saves the vote through the view model, shows the
 * poll-vote dialog and sends a poll analytics event.
 */
package app.dravaza

import app.navigation.AnalyticsEvent2 as AnalyticsEvent
import app.navigation.AnalyticsScreen
import app.broadcast.PollOption
import app.database.relation.PollWithOptions as PollHasOptions
import app.dialog.Dialogs
import app.model.DialogType

// Bound reference to DravaZaFragment.onPollVoteChanged.
class PollVoteHandler(val receiver: Any) : (Int, PollHasOptions, PollOption) -> Unit {

    override fun invoke(p1: Int, p2: PollHasOptions, p3: PollOption) {
        val fragment = receiver as DravaZaFragment
        val viewModel = fragment.viewModel as DravaZaViewModel
        viewModel.pollVotes.execute { viewModel.savePollVote(p2, p3) }
        Dialogs.show(fragment.requireActivity(), 1, DialogType.POLL_VOTE)
        // The position p1 is sent to analytics as its decimal string, so 3 becomes "3", and is
        // tagged with the Home screen value.
        AnalyticsEvent.Poll.send(fragment.pageTracker, p2.poll.id, AnalyticsScreen.Home.value, p1.toString())
    }
}
