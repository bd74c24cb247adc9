/*
 * Wraps an image content entry, its list position and a click callback as a list entry that also
 * receives scroll progress. setProgress stores the given fraction in an observable float that each
 * instance creates at 0, so bound views can follow the parallax value. getItem reports the related
 * content's id as identity. equals and hashCode use only the content and the position, so a
 * progress change or a different callback leaves equality unchanged.
 */
package app.favorites.items;

import androidx.databinding.ObservableFloat;

import adapter.delegates.ProgressListener;
import adapter.delegates.ViewTypedItem;

import app.broadcast.ImageContent;

import app.catalog.FavoritesFunctionRef;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteVideoDisplayItem implements ViewTypedItem, ProgressListener {
    public final ImageContent item;
    public final int index;
    public final ObservableFloat parallaxPercentage;
    public final Function1 itemClickListener;

    public FavoriteVideoDisplayItem(ImageContent imageContent, int position, FavoritesFunctionRef catalogClickListener) {
        // Each entry gets its own observable starting at 0, so progress set on one entry never
        // shows up in another.
        ObservableFloat j2 = new ObservableFloat(0.0f);
        this.item = imageContent;
        this.index = position;
        this.parallaxPercentage = j2;
        this.itemClickListener = catalogClickListener;
    }

    /**
     * Compares only item and index. Like hashCode, it leaves out the listener and the parallax
     * value, and it has no identity shortcut.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof FavoriteVideoDisplayItem)) {
            FavoriteVideoDisplayItem favoriteVideoDisplayItem = (FavoriteVideoDisplayItem) obj;
            if (Intrinsics.areEqual(this.item, favoriteVideoDisplayItem.item) && this.index == favoriteVideoDisplayItem.index) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Uses only the item and index, which equals compares.
        return this.item.hashCode() * 31 + this.index;
    }

    @Override
    public Object getItem() {
        // The related object's id identifies the entry, not the item's own id. getRelated() must
        // return non-null, or this throws.
        return this.item.getRelated().getId();
    }

    @Override
    public void setProgress(float f) {
        // ObservableFloat notifies its bound observers when the stored value changes.
        this.parallaxPercentage.set(f);
    }

    public int resolveViewType(int i) {
        return i;
    }

    public String toString() {
        return "FavoriteVideoDisplayItem(item=" + this.item + ", index=" + this.index + ", parallaxPercentage=" + this.parallaxPercentage + ", itemClickListener=" + this.itemClickListener + ")";
    }
}
