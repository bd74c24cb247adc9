/*
 * Stores a poll with its options through PageRepository.pageDao, then updates the option that was
 * voted for, in that order.
 */
package app.sync

import app.broadcast.PollOption
import app.database.relation.PollWithOptions

class SavePollVoteTransaction(
    private val poll: PollWithOptions,
    private val vote: PollOption
) {

    suspend fun run() {
        val dao = PageRepository.pageDao
        dao.insertPoll(poll)
        dao.updateOption(vote)
    }
}
