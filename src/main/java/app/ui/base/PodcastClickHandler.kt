/*
 * Implements the function type directly, so an instance can be passed wherever a podcast click
 * callback is expected.
 */
package app.ui.base

import app.database.relation.PodcastWithEpisodes
import app.podcast.PodcastFragment

/** A podcast's click on the Podcasts tab: opens the podcast's detail page. */
class PodcastClickHandler(private val fragment: PodcastFragment) : (PodcastWithEpisodes) -> Unit {
    override fun invoke(podcast: PodcastWithEpisodes) {
        fragment.openContentDetail(podcast)
    }
}
