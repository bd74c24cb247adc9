/*
 * Passes the local vote save to runBackground, then posts the chosen option id to the payment API
 * for this poll.
 */
package app.sync

import app.broadcast.PollOption
import app.database.relation.PollWithOptions
import network.ApiClient
import nl.renrivik.network.request.poll.VoteRequest

class SubmitVoteTask(
    private val poll: PollWithOptions,
    private val vote: PollOption
) {

    suspend fun run() {
        runBackground { SavePollVoteTransaction(poll, vote).run() }
        ApiClient.paymentApi.postPollVote(poll.poll.id, VoteRequest(vote.optionId))
    }
}
