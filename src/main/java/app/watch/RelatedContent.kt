/*
 * Picks a LiveData source by the item's runtime class, in the order of the when branches. Each
 * repository stream is mapped so that a null list arrives as an empty one.
 */
@file:JvmName("RelatedContent")

package app.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.broadcast.BroadcastItem
import app.broadcast.Film
import app.broadcast.LiveBroadcast
import app.broadcast.PodcastEpisode
import app.database.relation.PodcastWithEpisodes
import app.sync.FilmRepository
import app.sync.LiveBroadcastRepository
import app.sync.PodcastRepository
import app.sync.SeriesRepository
import app.database.relation.SeriesWithEpisodes

/**
 * The list shown under a detail page's content: the live broadcasts for a live item, the films for
 * a film, the episodes of the podcast for a podcast or its episode, and the episodes of the series
 * for any other item that has one; an item without a series has none.
 */
fun relatedContentOf(item: BroadcastItem?): LiveData<List<BroadcastItem>> = when (item) {
    // A null item yields an empty list at once, and no repository is observed.
    null -> MutableLiveData(emptyList())
    is LiveBroadcast -> Transformations.map(LiveBroadcastRepository.liveBroadcasts()) { it.orEmpty() }
    is Film -> Transformations.map(FilmRepository.observeFilms()) { it.orEmpty() }
    is PodcastEpisode, is PodcastWithEpisodes -> {
        // Smart casts: an episode points at its podcast through podcastId, while a podcast uses
        // its own id.
        val podcastId = if (item is PodcastEpisode) item.podcastId else item.id
        // Episodes that are not BroadcastItems are dropped, and a missing podcast gives an empty
        // list.
        Transformations.map(PodcastRepository.observePodcast(podcastId)) { podcast ->
            podcast?.episodes?.filterIsInstance<BroadcastItem>().orEmpty()
        }
    }
    else -> item.serie?.let { serie ->
        Transformations.map(SeriesRepository.observeSeries(serie)) { series ->
            (series as SeriesWithEpisodes?)?.episodes.orEmpty()
        }
    } ?: MutableLiveData(emptyList())
}
