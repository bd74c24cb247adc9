/*
 * Builds, on each invocation, a LiveData chosen by an integer query type and keyed by one string
 * argument. Most codes hand the argument straight to a repository's observe or loadAsLiveData
 * call. Codes 2 and 7 instead build a coroutine-backed LiveData on the IO dispatcher around a
 * ResourceFlowLambda. Several codes lead to the same call: 0, 10 and 12 all observe a podcast, 6
 * and 8 both sync a podcast, 11 and 13 both observe a series, and 9 matches the fallback.
 */
package app.player

import androidx.lifecycle.LiveData as h0_2
import androidx.lifecycle.liveData as j_2
import kotlinx.coroutines.Dispatchers
import app.sync.FavoriteRepository
import app.sync.FetchSeriesDetailJob
import app.sync.FetchSeriesEpisodesJob
import app.sync.FilmRepository
import app.sync.PodcastRepository
import app.sync.PodcastSyncAction
import app.sync.RefreshSeriesTask
import app.sync.ResourceFlowLambda
import app.sync.SearchRepository
import app.sync.SearchRequestAction
import app.sync.SeriesRepository
import app.sync.TokenFetchLambda
import app.sync.WatchStructureRepository

internal class ContentLiveDataSource(
    private val queryArg: String,
    private val queryType: Int
) : Function0<h0_2<*>> {

    /**
     * Each call creates a fresh LiveData; nothing is cached between calls, so two invocations give
     * two independent sources.
     */
    override fun invoke(): h0_2<*> {
        // Used only by the two liveData builders below; the repository calls pick their own
        // threading.
        val executor = Dispatchers.IO

        return when (queryType) {
            0 -> PodcastRepository.observePodcast(queryArg)
            1 -> PodcastRepository.observeEpisode(queryArg)
            2 -> {
                val searchAction = SearchRequestAction(queryArg)
                // The search action is created once outside the block, so every restart of the
                // block reuses the same action for the same query.
                val searchLambda: suspend androidx.lifecycle.LiveDataScope<app.sync.Data<Any?>>.() -> Unit = { ResourceFlowLambda(SearchRepository) { searchAction() } }
                // With the 5000 ms timeout the block keeps running for five seconds after the last
                // observer leaves, so a brief detach such as a rotation does not cancel the
                // search.
                j_2(executor, 5000L, searchLambda)
            }
            3 -> SeriesRepository.loadAsLiveData { RefreshSeriesTask(queryArg).run() }
            4 -> SeriesRepository.loadAsLiveData { FetchSeriesDetailJob(queryArg).execute() }
            5 -> FilmRepository.loadAsLiveData { FetchSeriesEpisodesJob(queryArg).execute() }
            6 -> PodcastRepository.loadAsLiveData { PodcastSyncAction(queryArg)() }
            7 -> {
                // Same shape as case 2, but the structure is fetched through TokenFetchLambda for
                // the given argument.
                val resourceLambda: suspend androidx.lifecycle.LiveDataScope<app.sync.Data<Any?>>.() -> Unit = { ResourceFlowLambda(WatchStructureRepository) { TokenFetchLambda(queryArg) } }
                j_2(executor, 5000L, resourceLambda)
            }
            8 -> PodcastRepository.loadAsLiveData { PodcastSyncAction(queryArg)() }
            9 -> FavoriteRepository.observeIsFavorite(queryArg)
            10 -> PodcastRepository.observePodcast(queryArg)
            11 -> SeriesRepository.observeSeries(queryArg)
            12 -> PodcastRepository.observePodcast(queryArg)
            13 -> SeriesRepository.observeSeries(queryArg)
            else -> FavoriteRepository.observeIsFavorite(queryArg)
        }
    }
}
