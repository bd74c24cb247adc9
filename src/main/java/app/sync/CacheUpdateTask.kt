package app.sync

import nl.renrivik.network.response.ListResponse
import nl.renrivik.network.response.podcasts.PodcastResponse
import nl.renrivik.network.response.popular.PopularResponse
import nl.renrivik.network.response.series.SeriesResponse

/**
 * Executes cache synchronization tasks based on the response type.
 * Internally toggles between podcasts, popular programs and series updates.
 *
 * @param response raw response payload from backend
 * @param mode determines which repository to update
 */
class CacheUpdateTask(
    private val response: ListResponse<*>,
    private val mode: Int
) {

    fun invoke() {

        // Mode 0 means podcasts, 1 means popular programs, and any other value falls through to
        // series.
        when (mode) {

            // Podcast update routine
            0 -> {

                val podcastDao =
                    PodcastRepository.podcastDao

                // Unchecked cast; a wrong element type fails only when an element is read in map.
                val podcastIds =
                    (response.items as List<PodcastResponse>).map { it.id }

                // Rows not in the new id list are removed first; the insert below then writes the
                // current items.
                podcastDao.clearExcept(podcastIds)

                val podcasts =
                    (response.items as List<PodcastResponse>).map { podcast ->

                        val current =
                            podcast.toPodcast()

                        // Hand the most recent episode id to a background task
                        current.mostRecentEpisodeId?.let {

                            // Episode sync runs per podcast in the background and may finish after
                            // the insert below.
                            runBackground {

                                PodcastEpisodeSyncTask(
                                    it,
                                    current
                                ).run()
                            }
                        }

                        current
                    }

                podcastDao.insert(podcasts)
            }

            // Popular programs update routine
            1 -> {

                val popularProgramDao =
                    PopularProgramRepository.popularDao

                // All popular rows are wiped, so an empty response leaves the table empty.
                popularProgramDao.deleteAll()

                // Only the first 10 items are kept, ranked from 1, e.g. items 0..9 get index
                // 1..10.
                val popularPrograms =
                    (response.items as List<PopularResponse>)
                        .take(10)
                        .mapIndexed { index, item ->

                            item.toPopularProgram(
                                index + 1
                            )
                        }

                popularProgramDao.insert(popularPrograms)
            }

            // Series update routine
            else -> {

                val seriesDao =
                    SeriesRepository.seriesDao

                val seriesIds =
                    (response.items as List<SeriesResponse>).map { it.id }

                // Deletes episodes for the series ids in this response before the series are
                // reinserted.
                seriesDao.deleteEpisodes(seriesIds)

                val series =
                    (response.items as List<SeriesResponse>).map { entry ->

                        val mapped =
                            entry.toSeries()

                        // Hand the most recent episode id to a background task
                        mapped.mostRecentEpisodeId?.let {

                            runBackground {

                                SeriesEpisodeSyncTask(
                                    it,
                                    mapped
                                ).run()
                            }
                        }

                        mapped
                    }

                seriesDao.insert(series)
            }
        }
    }
}
