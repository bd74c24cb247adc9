/*
 * A display item for one broadcast, carrying observable fields for its parent, reaction, bookmark
 * and text-expansion state. Identity, equality and hashing depend only on the broadcast item.
 * Changing the observable fields therefore never makes it a different item.
 */
package app.watch.items;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import adapter.delegates.DisplayableItem;

import app.broadcast.BroadcastItem;

public final class HighlightViewModel implements DisplayableItem {
    public final BroadcastItem item;
    public final ObservableField parentItem;
    public final ObservableField reaction;
    public final ObservableBoolean isBookmark;
    public final ObservableBoolean isTextExpanded;
    public final ObservableBoolean isTextExpandable;

    public HighlightViewModel(BroadcastItem broadcastItem, ObservableField parentItem, ObservableField reaction, ObservableBoolean isBookmark, ObservableBoolean isTextExpanded, ObservableBoolean isTextExpandable) {
        this.item = broadcastItem;
        this.parentItem = parentItem;
        this.reaction = reaction;
        this.isBookmark = isBookmark;
        this.isTextExpanded = isTextExpanded;
        this.isTextExpandable = isTextExpandable;
    }

    @Override // adapter.delegates.DisplayableItem
    public final Object getItem() {
        // Reports the broadcast's id rather than the broadcast itself.
        return this.item.getId();
    }

    public final boolean equals(Object obj) {
        // No identity shortcut is used: instanceof rejects null, and the items are compared with
        // Kotlin's null-tolerant areEqual.
        return (obj instanceof HighlightViewModel) && Intrinsics.areEqual(this.item, ((HighlightViewModel) obj).item);
    }

    public final int hashCode() {
        // Uses only item, matching equals. Item must be non-null.
        return this.item.hashCode();
    }

    public final String toString() {
        return "TorreLixDetailDisplayItem(item=" + this.item + ", parentItem=" + this.parentItem + ", reaction=" + this.reaction + ", isBookmark=" + this.isBookmark + ", isTextExpanded=" + this.isTextExpanded + ", isTextExpandable=" + this.isTextExpandable + ")";
    }
}
