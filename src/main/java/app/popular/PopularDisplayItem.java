/*
 * List item for a popular program, holding the program, its position, a click action, and an
 * observable parallax fraction. setProgress writes into that observable so bound views can follow
 * scroll progress. getItem exposes only the program id, while equals, hashCode and toString
 * compare and show all four fields.
 */
package app.popular;

import androidx.databinding.ObservableFloat;

import adapter.delegates.ProgressListener;
import adapter.delegates.ViewTypedItem;

import app.broadcast.PopularProgram;
import app.functional.EventAction;
import app.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class PopularDisplayItem implements ViewTypedItem, ProgressListener {
    public final PopularProgram item;
    public final int index;
    public final EventAction itemClickListener;
    public final ObservableFloat parallaxPercentage;
    
    public PopularDisplayItem(PopularProgram item, int index, ItemClickListener itemClickListener) {
        // Each item gets its own observable starting at 0.0.
        final ObservableFloat parallaxPercentage = new ObservableFloat(0.0F);
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.index = index;
        this.itemClickListener = itemClickListener;
        this.parallaxPercentage = parallaxPercentage;
    }
    
    @Override
    public final int hashCode() {
        // Uses the 31-multiplier fold of item, index, listener and parallax; for example, hashes
        // 1, 2, 3 and 4 give 31, then (31+2)*31=1023, then (3+1023)*31=31806, then 31806+4=31810.
        int result = this.item.hashCode() * 31;
        int withIndex = (result + this.index) * 31;
        int withListener = (this.itemClickListener.hashCode() + withIndex) * 31;
        return this.parallaxPercentage.hashCode() + withListener;
    }
    
    @Override
    public final int resolveViewType(int viewTypeIndex) {
        return viewTypeIndex;
    }
    
    @Override
    public final Object getItem() {
        // Returns the program's id, not the whole PopularDisplayItem.
        return this.item.id;
    }
    
    @Override
    public final void setProgress(float progress) {
        // Overwrites the observable in place, so listeners bound to parallaxPercentage are
        // notified and the field reference never changes.
        this.parallaxPercentage.set(progress);
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopularDisplayItem)) {
            return false;
        }
        PopularDisplayItem that = (PopularDisplayItem) other;
        if (!Intrinsics.areEqual(this.item, that.item)) {
            return false;
        }
        if (this.index != that.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemClickListener, that.itemClickListener)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parallaxPercentage, that.parallaxPercentage)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final String toString() {
        return "PopularDisplayItem(item=" + this.item + ", index=" + this.index + ", itemClickListener=" + this.itemClickListener
                + ", parallaxPercentage=" + this.parallaxPercentage + ")";
    }
}
