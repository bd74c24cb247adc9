/*
 * Holds UI state for a poll shown through data binding. The poll sits in an observable field that
 * the constructor watches; per-option scale and alpha animation values live in two maps keyed by
 * option key. optionAt resolves a position in the poll's option list, and scaleFor, alphaFor and
 * isSelected all go through it. Equality and hashing depend only on the poll field.
 */
package animation;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import viewdata.ViewData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.database.relation.PollWithOptions;

import app.ui.dispatch.LambdaDispatcher;

import observables.ObservableChangesKt;

import app.broadcast.PollOption;

import kotlin.jvm.internal.Intrinsics;

public final class PollViewModel extends ViewData {
    public final ArrayList items;
    public final ObservableBoolean loading;
    public final ObservableBoolean hasVoted = new ObservableBoolean(false);
    public final ObservableField poll;
    public Integer selectedOption;
    public final HashMap alphaStates = new HashMap();
    public final HashMap scaleStates = new HashMap();

    /**
     * The observer is attached before notifyChange is raised, so it also fires for the value the
     * field already holds.
     */
    public PollViewModel(ObservableField item) {
        this.poll = item;
        // Starts at -1 rather than null.
        this.selectedOption = -1;
        this.loading = new ObservableBoolean(false);
        this.items = new ArrayList();
        ObservableChangesKt.observeChanges(item, (Function1) new LambdaDispatcher(this, 15));
        item.notifyChange();
    }

    /**
     * Never returns null. When the option is missing or has no stored state, a fresh
     * ObservableFloat at 0 is returned but not put in scaleStates, so later changes to it are not
     * kept.
     */
    public final ObservableFloat scaleFor(PollWithOptions poll, int which) {
        ObservableFloat state;
        PollOption option = optionAt(poll, which);
        if (option != null) {
            state = (ObservableFloat) this.scaleStates.get(option.key);
            if (state == null) {
                state = new ObservableFloat(0);
            }
        } else {
            state = null;
        }
        return state == null ? new ObservableFloat(0) : state;
    }

    /**
     * Same lookup as scaleFor, against alphaStates, with the same unstored zero fallback.
     */
    public final ObservableFloat alphaFor(PollWithOptions poll, int which) {
        ObservableFloat state;
        PollOption option = optionAt(poll, which);
        if (option != null) {
            state = (ObservableFloat) this.alphaStates.get(option.key);
            if (state == null) {
                state = new ObservableFloat(0);
            }
        } else {
            state = null;
        }
        return state == null ? new ObservableFloat(0) : state;
    }

    /**
     * Returns null for a null poll or a null option list. getOrNull also gives null for any index
     * outside the list, negative indexes included.
     */
    public static PollOption optionAt(PollWithOptions poll, int which) {
        List list;
        if (poll == null || (list = poll.options) == null) {
            return null;
        }
        return (PollOption) CollectionsKt.getOrNull(list, which);
    }

    /**
     * Compares option objects with equals. Because both sides are null when the poll is null, that
     * case returns true, as does an out-of-range index when no option is selected.
     */
    public static boolean isSelected(PollWithOptions poll, int which) {
        return Intrinsics.areEqual(poll != null ? poll.findSelectedOption() : null, optionAt(poll, which));
    }

    /**
     * Only the poll field takes part, so two models wrapping equal fields are equal whatever their
     * selection or animation state.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PollViewModel)) {
            return false;
        }
        PollViewModel pollViewModel = (PollViewModel) other;
        return Intrinsics.areEqual(this.poll, pollViewModel.poll);
    }

    @Override
    public final int hashCode() {
        return this.poll.hashCode();
    }

    @Override
    public final String toString() {
        // The label printed is PollViewData, not the class name.
        return "PollViewData(poll=" + this.poll + ")";
    }
}
