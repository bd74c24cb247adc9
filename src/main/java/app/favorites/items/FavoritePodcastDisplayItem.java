package app.favorites.items;

import adapter.delegates.ViewTypedItem;

import app.database.relation.PodcastWithEpisodes;

import app.catalog.CatalogClickListener;

/**
 * List item for a favourite podcast. The content id comes from the podcast's id.
 */
public final class FavoritePodcastDisplayItem implements ViewTypedItem {
    public final PodcastWithEpisodes item;
    public final int index;
    public final l5.b_2 itemClickListener;

    public FavoritePodcastDisplayItem(PodcastWithEpisodes podcastWithEpisodes, int position, CatalogClickListener catalogClickListener) {
        this.item = podcastWithEpisodes;
        this.index = position;
        this.itemClickListener = catalogClickListener;
    }

    @Override
    public Object getContentId() {
        return item.podcast.id;
    }

    @Override
    public int hashCode() {
        // Combines the listener, index and item hashes. It agrees with equals, which compares the
        // same three fields.
        return this.itemClickListener.hashCode() + com.google.common.base.a.c(this.index, this.item.hashCode() * 31, 31);
    }


    /**
     * Returns the given view type unchanged.
     */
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
        if (!i4.a.P(this.item, favoritePodcastDisplayItem.item) || this.index != favoritePodcastDisplayItem.index || !i4.a.P(this.itemClickListener, favoritePodcastDisplayItem.itemClickListener)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "FavoritePodcastDisplayItem(item=" + this.item + ", index=" + this.index + ", itemClickListener=" + this.itemClickListener + ")";
    }
}
