/*
 * Turns favourites into display items for a delegate adapter built with two ContextBinding
 * delegates: favourites without loaded content are dropped, podcasts become podcast items and the
 * rest become video items, each given its position and a FavoritesFunctionRef to the activity.
 */
package favoritelist

import adapter.delegates.DelegateAdapter
import app.catalog.FavoritesFunctionRef
import app.content.ContextBinding
import app.database.relation.PodcastWithEpisodes
import app.favorites.items.FavoritePodcastDisplayItem
import app.favorites.items.FavoriteVideoDisplayItem
import favorites.FavoritesItem
import nl.renrivik.ui.favorites.FavoritesActivity

/**
 * The favourites grid: a podcast row for a favourite podcast and an image row for any other
 * favourite, each opening its content through the activity's click handlers.
 */
class FavoritesAdapter(private val activity: FavoritesActivity) :
    DelegateAdapter(ContextBinding(activity, 4), ContextBinding(activity, 5)) {

    /** Shows the favourites whose content has loaded, in the order given. */
    fun submitFavorites(items: List<FavoritesItem>) {
        // Positions are counted after the drop: with A unloaded, then B and C, B gets 0 and C gets
        // 1.
        submitList(items.mapNotNull { it.content }.mapIndexed { index, content ->
            if (content is PodcastWithEpisodes) {
                FavoritePodcastDisplayItem(content, index, FavoritesFunctionRef(activity, 1))
            } else {
                FavoriteVideoDisplayItem(content, index, FavoritesFunctionRef(activity, 0))
            }
        })
    }
}
