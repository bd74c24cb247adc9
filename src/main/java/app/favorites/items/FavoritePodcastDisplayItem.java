/*
 * Wraps a podcast with its episodes, its list position and a click callback as one list entry.
 * getItem reports the podcast's id as the entry's identity. equals and hashCode compare all three
 * fields, so two entries for the same podcast at different positions, or with different callbacks,
 * are unequal.
 */
package app.favorites.items;

import adapter.delegates.ViewTypedItem;

import app.database.relation.PodcastWithEpisodes;

import app.catalog.FavoritesFunctionRef;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritePodcastDisplayItem implements ViewTypedItem {
    public final PodcastWithEpisodes item;
    public final int index;
    public final Function1 itemClickListener;

    public FavoritePodcastDisplayItem(PodcastWithEpisodes podcastWithEpisodes, int position, FavoritesFunctionRef catalogClickListener) {
        this.item = podcastWithEpisodes;
        this.index = position;
        // The parameter's type is narrower than the field's, and the field holds it as a
        // one-argument function.
        this.itemClickListener = catalogClickListener;
    }

    @Override
    public Object getItem() {
        // A null item, or an item with a null podcast, throws here.
        return item.podcast.id;
    }

    @Override
    public int hashCode() {
        // Chains the fields as (item * 31 + index) * 31 + listener, the same fields equals checks.
        // For example, item hash 2, index 3 and listener hash 5 give (62 + 3) * 31 + 5 = 2020.
        return this.itemClickListener.hashCode() + (this.item.hashCode() * 31 + this.index) * 31;
    }


    public int resolveViewType(int i) {
        return i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoritePodcastDisplayItem)) {
            return false;
        }
        FavoritePodcastDisplayItem favoritePodcastDisplayItem = (FavoritePodcastDisplayItem) obj;
        // Intrinsics.areEqual treats two nulls as equal, so entries with null items or null
        // listeners on both sides still match.
        if (!Intrinsics.areEqual(this.item, favoritePodcastDisplayItem.item) || this.index != favoritePodcastDisplayItem.index || !Intrinsics.areEqual(this.itemClickListener, favoritePodcastDisplayItem.itemClickListener)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "FavoritePodcastDisplayItem(item=" + this.item + ", index=" + this.index + ", itemClickListener=" + this.itemClickListener + ")";
    }
}
