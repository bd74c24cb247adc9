package app.watch.items;

import androidx.databinding.h_2;
import androidx.databinding.i_2;

import adapter.delegates.DisplayableItem;

import app.broadcast.BroadcastItem;

/**
 * The identity key is the broadcast id.
 */
public final class HighlightViewModel implements DisplayableItem {
    public final BroadcastItem item;
    public final i_2 parentItem;
    public final i_2 reaction;
    public final h_2 isBookmark;
    public final h_2 isTextExpanded;
    public final h_2 isTextExpandable;

    /**
     * The observable fields are kept by reference, so changes the caller makes to them show
     * through this item.
     */
    public HighlightViewModel(BroadcastItem broadcastItem, i_2 parentItem, i_2 reaction, h_2 isBookmark, h_2 isTextExpanded, h_2 isTextExpandable) {
        this.item = broadcastItem;
        this.parentItem = parentItem;
        this.reaction = reaction;
        this.isBookmark = isBookmark;
        this.isTextExpanded = isTextExpanded;
        this.isTextExpandable = isTextExpandable;
    }

    @Override // adapter.delegates.DisplayableItem
    public final Object getItem() {
        return this.item.getId();
    }

    /**
     * Only item is compared. Items that differ only in reaction, bookmark or text state are equal.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof HighlightViewModel) && i4.a.P(this.item, ((HighlightViewModel) obj).item);
    }

    public final int hashCode() {
        // Folds in all six fields, item first, each step multiplied by 31. Every field must be
        // non-null.
        return this.isTextExpandable.hashCode() + ((this.isTextExpanded.hashCode() + ((this.isBookmark.hashCode() + ((this.reaction.hashCode() + ((this.parentItem.hashCode() + (this.item.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "TorreLixDetailDisplayItem(item=" + this.item + ", parentItem=" + this.parentItem + ", reaction=" + this.reaction + ", isBookmark=" + this.isBookmark + ", isTextExpanded=" + this.isTextExpanded + ", isTextExpandable=" + this.isTextExpandable + ")";
    }
}
