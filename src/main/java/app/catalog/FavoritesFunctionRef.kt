/*
 * Wraps a FavoritesActivity click handler as a one-argument function object, so list code can call
 * it without knowing the activity. Kind 0 forwards an ImageContent to onFavoriteVideoClicked, and
 * kind 1 forwards a PodcastWithEpisodes to onFavoritePodcastClicked. The name and signature
 * strings passed to FunctionReference describe the same choice.
 */
package app.catalog

import app.broadcast.ImageContent
import app.database.relation.PodcastWithEpisodes
import kotlin.jvm.internal.FunctionReference
import nl.renrivik.ui.favorites.FavoritesActivity

class FavoritesFunctionRef(activity: FavoritesActivity, @JvmField val kind: Int) :
    FunctionReference(
        1,
        activity,
        FavoritesActivity::class.java,
        if (kind != 1) "onFavoriteVideoClicked" else "onFavoritePodcastClicked",
        if (kind != 1) "onFavoriteVideoClicked(Lapp/broadcast/ImageContent;)V" else "onFavoritePodcastClicked(Lapp/database/relation/PodcastWithEpisodes;)V",
        0
    ),
    (Any?) -> Any? {

    override operator fun invoke(p: Any?): Any {
        // The argument is cast unchecked to the type the branch expects, so a wrong item type
        // throws ClassCastException. The call always returns Unit.
        when (kind) {
            0 -> {
                val itemWithEpisode = p as ImageContent
                val receiver = this.receiver as FavoritesActivity
                val companion = FavoritesActivity.Companion
                receiver.onFavoriteVideoClicked(itemWithEpisode)
            }

            else -> {
                val podcastWithEpisodes = p as PodcastWithEpisodes
                val receiver2 = this.receiver as FavoritesActivity
                val companion2 = FavoritesActivity.Companion
                receiver2.onFavoritePodcastClicked(podcastWithEpisodes)
            }
        }
        return Unit
    }
}
