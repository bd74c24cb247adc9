/*
 * Adapter item pairing a podcast with its click handler; the podcast's id identifies the item, and
 * the view type is 1 at every position.
 */
package ld

import adapter.delegates.ViewTypedItem
import app.database.relation.PodcastWithEpisodes

/** One podcast tile of the podcasts tab: the podcast with its episodes, and what a click on it does. */
class LoadState(
    @JvmField val item: PodcastWithEpisodes,
    @JvmField val itemClickListener: (PodcastWithEpisodes) -> Unit,
) : ViewTypedItem {
    override fun getItem(): Any = item.podcast.id

    override fun resolveViewType(position: Int): Int = 1
}
