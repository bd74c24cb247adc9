/*
 * A display item for one broadcast entry. It records the entry's position, its optional parent and
 * whether it is the current item. It also holds a click callback taking two arguments and an
 * observable history field created fresh for each instance. getItem reports the broadcast's id,
 * while equals and hashCode cover all six fields.
 */
package app.watch.items;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.ObservableField;

import adapter.delegates.DisplayableItem;

import app.broadcast.BroadcastItem;

import app.watch.TorreLixPlayerListener;

public final class ProgressViewModel implements DisplayableItem {
    public final BroadcastItem item;
    public final int index;
    public final BroadcastItem parentItem;
    /**
     * Created empty with each instance rather than passed in, so two instances built from the same
     * arguments still hold separate history fields.
     */
    public final ObservableField history = new ObservableField();
    public final boolean isCurrentItem;
    public final Function2 itemClickListener;

    public ProgressViewModel(BroadcastItem broadcastItem, int i, BroadcastItem broadcastItem2, boolean z, TorreLixPlayerListener torreLixPlayerListener) {
        this.item = broadcastItem;
        this.index = i;
        // May be null; hashCode counts a null parent as 0.
        this.parentItem = broadcastItem2;
        this.isCurrentItem = z;
        this.itemClickListener = torreLixPlayerListener;
    }

    public final int hashCode() {
        int hashCode = this.item.hashCode() * 31;
        int i = (hashCode + this.index) * 31;
        BroadcastItem broadcastItem = this.parentItem;
        // Folds in item, index, parentItem, history, isCurrentItem (1 or 0) and the listener, in
        // that order, multiplying by 31 between each. The item, history and listener must be
        // non-null.
        return this.itemClickListener.hashCode() + (((this.history.hashCode() + ((i + (broadcastItem == null ? 0 : broadcastItem.hashCode())) * 31)) * 31 + (this.isCurrentItem ? 1 : 0)) * 31);
    }

    @Override // adapter.delegates.DisplayableItem
    public final Object getItem() {
        return this.item.getId();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressViewModel)) {
            return false;
        }
        ProgressViewModel progressViewModel = (ProgressViewModel) obj;
        // Compares the same six fields as hashCode, and areEqual tolerates a null parentItem on
        // either side.
        return Intrinsics.areEqual(this.item, progressViewModel.item) && this.index == progressViewModel.index && Intrinsics.areEqual(this.parentItem, progressViewModel.parentItem) && Intrinsics.areEqual(this.history, progressViewModel.history) && this.isCurrentItem == progressViewModel.isCurrentItem && Intrinsics.areEqual(this.itemClickListener, progressViewModel.itemClickListener);
    }

    public final String toString() {
        return "TorreLixMoreDisplayItem(item=" + this.item + ", index=" + this.index + ", parentItem=" + this.parentItem + ", history=" + this.history + ", isCurrentItem=" + this.isCurrentItem + ", itemClickListener=" + this.itemClickListener + ")";
    }
}
