/*
 * A display item that pairs a title with a click callback taking no arguments, and uses the title
 * as its identity.
 */
package app.watch.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import adapter.delegates.DisplayableItem;

import app.watch.TorreLixFunction;

public final class CardViewModel implements DisplayableItem {
    public final Function0 itemClickListener;
    public final String title;

    public CardViewModel(String str, TorreLixFunction torreLixFunction) {
        this.title = str;
        this.itemClickListener = torreLixFunction;
    }

    @Override // adapter.delegates.DisplayableItem
    public final Object getItem() {
        // Two cards with the same title report the same item, even when their listeners differ.
        return this.title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardViewModel)) {
            return false;
        }
        CardViewModel cardViewModel = (CardViewModel) obj;
        // Equality also needs the same callback, so equal titles with different listeners are
        // distinct.
        return Intrinsics.areEqual(this.title, cardViewModel.title) && Intrinsics.areEqual(this.itemClickListener, cardViewModel.itemClickListener);
    }

    public final int hashCode() {
        // Computed as 31 × title hash + listener hash. A null title or listener throws here,
        // although equals tolerates nulls.
        return this.itemClickListener.hashCode() + (this.title.hashCode() * 31);
    }

    public final String toString() {
        return "TorreLixAboutDisplayItem(title=" + this.title + ", itemClickListener=" + this.itemClickListener + ")";
    }
}
