/*
 * Wraps one broadcast as a hero entry shown before the grid, carrying an observable reaction and
 * parallax progress for bound views. Unlike grid items, it does not use its index to pick a view
 * type and always reports the hero count instead, so it shares the view type that GridDisplayItem
 * gives to low-index items. Equality covers only the broadcast and the index.
 */
package ui.items;

import java.util.Objects;

import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableField;

import adapter.delegates.ProgressListener;
import adapter.delegates.ViewTypedItem;

import app.broadcast.Broadcast;
import app.broadcast.Reaction;

import app.dravaza.BroadcastClickHandler;


import nl.renrivik.R;

import appcommon.LocaleUtils;

public final class HeroBroadcastDisplayItem implements ViewTypedItem, ProgressListener {

    public final Broadcast broadcast;

    public final ObservableField<Reaction> reaction;
    public final int index;

    public final BroadcastClickHandler itemClickListener;
    public final ObservableFloat parallaxPercentage = new ObservableFloat(0f);

    public HeroBroadcastDisplayItem(Broadcast broadcast, int index, BroadcastClickHandler itemClickListener) {
        this.broadcast = broadcast;
        this.reaction = new ObservableField<>();
        this.index = index;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final Object getItem() {
        // The broadcast id is the item key, independent of the index.
        return broadcast.id;
    }

    @Override
    public final int resolveViewType(int defaultViewType) {
        // Ignores both defaultViewType and the index, so with a hero count of 1 every instance
        // reports view type 1.
        return LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_hero_items_jouw_zapp);
    }

    @Override
    public final boolean equals(Object obj) {
        HeroBroadcastDisplayItem other;
        if (obj instanceof HeroBroadcastDisplayItem) {
            other = (HeroBroadcastDisplayItem) obj;
        } else {
            other = null;
        }
        // The observable reaction, parallax and the click handler are not compared, so state
        // changes keep an item equal to its earlier copy.
        return other != null && Objects.equals(broadcast, other.broadcast) && index == other.index;
    }

    @Override
    public final int hashCode() {
        // This hash uses only the fields that equals compares, so equal items hash the same.
        int result = broadcast.hashCode() * 31;
        // Requires a non-null broadcast. For example, a broadcast hash of 4 and index 2 give 4 *
        // 31 + 2 = 126.
        return result + index;
    }

    @Override
    public final void setProgress(float progress) {
        // Each progress value replaces the previous one and notifies observers of
        // parallaxPercentage.
        parallaxPercentage.set(progress);
    }

    @Override
    public final String toString() {
        return "HeroBroadcastDisplayItem(broadcast=" + broadcast + ", reaction=" + reaction + ", index=" + index
                + ", itemClickListener=" + itemClickListener + ", parallaxPercentage=" + parallaxPercentage + ")";
    }
}
