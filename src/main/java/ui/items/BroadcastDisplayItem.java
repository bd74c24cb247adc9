/*
 * Wraps one broadcast as a grid list entry that holds observable reaction, history and parallax
 * state for views to bind to. Its position index goes through GridDisplayItem to pick the view
 * type and the column padding, and the broadcast id serves as the item key. Equality depends only
 * on the broadcast and the index, so updates to the observable fields leave equality and hashing
 * unchanged.
 */
package ui.items;

import java.util.Objects;

import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableField;

import adapter.delegates.ProgressListener;

import app.broadcast.Broadcast;
import app.broadcast.Reaction;

import app.dravaza.BroadcastClickHandler;


public final class BroadcastDisplayItem extends GridDisplayItem implements ProgressListener {

    public final Broadcast broadcast;
    public final ObservableField<Reaction> reaction;
    public final ObservableField history;
    public final int index;
    public final BroadcastClickHandler itemClickListener;
    /**
     * Starts at 0 and is overwritten by each setProgress call, and views bound to it see each new
     * value.
     */
    public final ObservableFloat parallaxPercentage = new ObservableFloat(0f);

    public BroadcastDisplayItem(Broadcast broadcast, int index, BroadcastClickHandler itemClickListener) {
        this.broadcast = broadcast;
        this.reaction = new ObservableField<>();
        this.history = new ObservableField();
        this.index = index;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final Object getItem() {
        // The key is the broadcast id alone, so two items for the same broadcast at different
        // indexes share a key even though equals tells them apart.
        return broadcast.id;
    }

    @Override
    public final boolean equals(Object obj) {
        BroadcastDisplayItem other;
        if (obj instanceof BroadcastDisplayItem) {
            other = (BroadcastDisplayItem) obj;
        } else {
            other = null;
        }
        // Reaction, history, the click handler and parallax are not compared, so an item whose
        // reaction changes still equals its earlier copy.
        return other != null && Objects.equals(broadcast, other.broadcast) && index == other.index;
    }

    @Override
    public final int hashCode() {
        // This hash uses only the fields that equals compares, so equal items hash the same.
        int result = broadcast.hashCode() * 31;
        // For example, a broadcast hash of 2 and index 3 give 2 * 31 + 3 = 65. A null broadcast
        // throws a NullPointerException on the line above.
        return result + index;
    }

    @Override
    public final void setProgress(float progress) {
        parallaxPercentage.set(progress);
    }

    @Override
    public final String toString() {
        return "BroadcastDisplayItem(broadcast=" + broadcast + ", reaction=" + reaction + ", history=" + history
                + ", index=" + index + ", itemClickListener=" + itemClickListener + ", parallaxPercentage="
                + parallaxPercentage + ")";
    }
}
