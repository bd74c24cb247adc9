/*
 * Wraps a poll and its options as a grid entry, keyed by the poll's id and paired with a handler
 * for votes. Two snapshots of the same poll count as equal when their vote totals match or differ
 * only by the user's own vote. Index and options are ignored in that comparison.
 */
package ui.items;

import java.util.Objects;

import app.dravaza.PollVoteHandler;

import app.broadcast.Poll;

import app.database.relation.PollWithOptions;


public final class PollDisplayItem extends GridDisplayItem {

    public final PollWithOptions poll;

    public final int index;
    public final PollVoteHandler voteListener;

    public PollDisplayItem(PollWithOptions poll, int index, PollVoteHandler voteListener) {
        this.poll = poll;
        this.index = index;
        this.voteListener = voteListener;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final Object getItem() {
        return poll.poll.id;
    }

    @Override
    public final boolean equals(Object obj) {
        PollDisplayItem other;
        if (obj instanceof PollDisplayItem) {
            other = (PollDisplayItem) obj;
        } else {
            other = null;
        }
        boolean same = false;
        // Items with different poll ids are never equal. With the same id, equal totals are
        // enough, whatever the own votes are.
        if (other != null && Objects.equals(this.getItem(), other.getItem())) {
            Poll current = this.poll.poll;
            int votes = current.totalVotes;
            Poll otherPoll = other.poll.poll;
            int otherVotes = otherPoll.totalVotes;
            if (votes != otherVotes) {
                // Vote counts may only differ by the user's own vote
                Integer userVote = current.ownVote;
                // Example: 10 votes with no own vote against 11 votes with an own vote gives 10 +
                // 1 == 11, so the items are equal. The reverse, 11 with an own vote against 10
                // without, passes 11 - 1 == 10. Any other gap returns false.
                if (userVote == null && otherPoll.ownVote != null ? votes + 1 != otherVotes
                        : userVote == null || otherPoll.ownVote != null || votes - 1 != otherVotes) {
                    return same;
                }
            }
            same = true;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the poll id, which equals compares, so equal items hash the same.
        return Objects.hashCode(getItem());
    }

    @Override
    public final String toString() {
        return "PollDisplayItem(poll=" + poll + ", index=" + index + ", voteListener=" + voteListener + ")";
    }
}
