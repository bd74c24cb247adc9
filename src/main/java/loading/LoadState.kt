/*
 * Adapter item pairing a podcast with its click handler, identified to the adapter by the
 * podcast's id.
 */
package loading

import adapter.delegates.DisplayableItem
import app.database.relation.PodcastWithEpisodes

/**
 * One podcast series on the Podcasts tab: the podcast with its episodes and what a click on it
 * does.
 */
class LoadState(
    @JvmField val item: PodcastWithEpisodes,
    @JvmField val itemClickListener: (PodcastWithEpisodes) -> Unit
) : DisplayableItem {
    override fun getItem(): Any = item.podcast.id
}
