/*
 * Pairs a poll with its options and turns raw vote counts into per-option shares of the poll's
 * totalVotes. voteShares gives plain fractions; adjustedVoteShares gives every small option a
 * floor of 0.1 and spreads the rest over the others by their votes. findSelectedOption matches the
 * poll's ownVote against option ids.
 */
package app.database.relation;

import androidx.collection.ArrayMap;

import app.broadcast.Poll;
import app.broadcast.PollOption;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PollWithOptions {
    public final Poll poll;
    public final List<PollOption> options;


    public PollWithOptions(Poll poll, ArrayList<PollOption> options) {
        this.poll = poll;
        this.options = options;
    }


    public ArrayMap voteShares() {
        var aMap = new ArrayMap();

        for(PollOption option : options) {
            // Float division: 30 votes of 120 gives 0.25; a totalVotes of 0 yields NaN or Infinity
            // rather than an exception.
            float value = (float) option.votes / poll.totalVotes;
            aMap.put(option, value);
        }

        return aMap;
    }


    public ArrayMap adjustedVoteShares() {
        var def = new ArrayMap();
        var zero = new ArrayList();
        Iterable allOptions = options;

        var sum = 0;
        // Options with less than a tenth of all votes get a fixed share of 0.1.
        for (Object element : allOptions) {
            if (((PollOption) element).votes < this.poll.totalVotes * 0.1F) {
                zero.add(element);
            }
        }

        for (Object element : zero) {
            sum += ((PollOption) element).votes;
            def.put(element, 0.1F);
        }

        // Share reserved for the small options: one tenth each.
        var min = def.size() * 0.1F;
        Set alreadySetEntries = def.keySet();
        Intrinsics.checkNotNullParameter(allOptions, "<this>");
        Set keys = CollectionsKt.toMutableSet(allOptions);
        Collection toRemove = CollectionsKt.toList(alreadySetEntries);
        keys.removeAll(toRemove);
        // The other options share the rest in proportion to their votes.
        for (Object element : keys) {
            // Dividing by totalVotes minus the small options' votes makes these shares add up to 1
            // - min. With totalVotes 100 and options of 5, 45 and 50 votes, 5 gets 0.1, 45 gets
            // 0.9*45/95 ≈ 0.426 and 50 gets ≈ 0.474.
            def.put(element, (1.0F - min) * ((float) ((PollOption) element).votes / (this.poll.totalVotes - sum)));
        }

        return def;
    }


    /**
     * @return The option the user has previously voted for.
     */
    public PollOption findSelectedOption() {
        PollOption selectedOption = null;
        Iterable poll = options;

        for (Object e : poll) {
            Integer ownVote = this.poll.ownVote;
            // The first option whose id equals ownVote wins; a null ownVote or no match leaves the
            // result null.
            if (ownVote != null && ((PollOption) e).optionId == ownVote.intValue()) {
                selectedOption = (PollOption) e;
                break;
            }
        }

        return selectedOption;
    }


    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof PollWithOptions))
            return false;

        final PollWithOptions other = (PollWithOptions)obj;
        if(!Intrinsics.areEqual(poll, other.poll)) {
            return false;
        }
        // Unlike the broadcast relations, the whole option list takes part in equality.
        if(!Intrinsics.areEqual(options, other.options))  {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        return (this.poll.hashCode() * 31) + options.hashCode();
    }


    @Override
    public String toString() {
        return "PollHasOptions(poll=" + this.poll + ", options=" + this.options + ")";
    }
}
