/*
 * Holds the observable state that the detail screen binds to. The shown item, its parent and its
 * reaction live in ObservableFields. Seven ObservableBoolean flags, all starting false, cover
 * bookmark, text expansion, loading, stream-token loading, retry and auto-next progress.
 * TorreLixViewModel owns one instance: setContent clears showAutoNextProgress, and saveProgress
 * reads item. equals, hashCode and toString cover all ten fields.
 */
package app.watch;

import kotlin.jvm.internal.Intrinsics;
import viewdata.ViewData;

public final class TorreLixDetailViewData extends ViewData {
    /**
     * Typed to BroadcastItem. saveProgress reads the value it holds and skips saving while that
     * value is null.
     */
    public final androidx.databinding.ObservableField<app.broadcast.BroadcastItem> item;
    public final androidx.databinding.ObservableField parentItem;
    public final androidx.databinding.ObservableField reaction;
    public final androidx.databinding.ObservableBoolean isBookmark = new androidx.databinding.ObservableBoolean(false);
    public final androidx.databinding.ObservableBoolean isTextExpanded = new androidx.databinding.ObservableBoolean(false);
    public final androidx.databinding.ObservableBoolean isTextExpandable = new androidx.databinding.ObservableBoolean(false);
    public final androidx.databinding.ObservableBoolean isLoading = new androidx.databinding.ObservableBoolean(false);
    public final androidx.databinding.ObservableBoolean isLoadingStreamToken = new androidx.databinding.ObservableBoolean(false);
    public final androidx.databinding.ObservableBoolean showTryAgainStream = new androidx.databinding.ObservableBoolean(false);
    public final androidx.databinding.ObservableBoolean showAutoNextProgress = new androidx.databinding.ObservableBoolean(false);

    /**
     * The three fields start empty, so they hold null until a caller sets them.
     */
    public TorreLixDetailViewData() {
        this.item = new androidx.databinding.ObservableField<>();
        this.parentItem = new androidx.databinding.ObservableField();
        this.reaction = new androidx.databinding.ObservableField();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorreLixDetailViewData)) {
            return false;
        }
        TorreLixDetailViewData torreLixDetailViewData = (TorreLixDetailViewData) obj;
        // Compares the ten fields pairwise in declaration order through each holder's own equals,
        // stopping at the first mismatch. A null obj fails the instanceof test and gives false.
        return Intrinsics.areEqual(this.item, torreLixDetailViewData.item) && Intrinsics.areEqual(this.parentItem, torreLixDetailViewData.parentItem) && Intrinsics.areEqual(this.reaction, torreLixDetailViewData.reaction) && Intrinsics.areEqual(this.isBookmark, torreLixDetailViewData.isBookmark) && Intrinsics.areEqual(this.isTextExpanded, torreLixDetailViewData.isTextExpanded) && Intrinsics.areEqual(this.isTextExpandable, torreLixDetailViewData.isTextExpandable) && Intrinsics.areEqual(this.isLoading, torreLixDetailViewData.isLoading) && Intrinsics.areEqual(this.isLoadingStreamToken, torreLixDetailViewData.isLoadingStreamToken) && Intrinsics.areEqual(this.showTryAgainStream, torreLixDetailViewData.showTryAgainStream) && Intrinsics.areEqual(this.showAutoNextProgress, torreLixDetailViewData.showAutoNextProgress);
    }

    @Override
    public final int hashCode() {
        // A 31-based fold in declaration order: starting from item's hash h, each later field
        // gives h * 31 plus its own hash. For example, item 1 and parentItem 2 give 33 before
        // reaction is folded in. The sum wraps silently on int overflow.
        return this.showAutoNextProgress.hashCode() + ((this.showTryAgainStream.hashCode() + ((this.isLoadingStreamToken.hashCode() + ((this.isLoading.hashCode() + ((this.isTextExpandable.hashCode() + ((this.isTextExpanded.hashCode() + ((this.isBookmark.hashCode() + ((this.reaction.hashCode() + ((this.parentItem.hashCode() + (this.item.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists all ten fields in declaration order, each through string concatenation of its
        // holder.
        return "TorreLixDetailViewData(item=" + this.item + ", parentItem=" + this.parentItem + ", reaction=" + this.reaction + ", isBookmark=" + this.isBookmark + ", isTextExpanded=" + this.isTextExpanded + ", isTextExpandable=" + this.isTextExpandable + ", isLoading=" + this.isLoading + ", isLoadingStreamToken=" + this.isLoadingStreamToken + ", showTryAgainStream=" + this.showTryAgainStream + ", showAutoNextProgress=" + this.showAutoNextProgress + ")";
    }
}
