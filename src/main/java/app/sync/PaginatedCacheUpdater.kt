package app.sync

import nl.renrivik.network.response.PaginatedResponse
import nl.renrivik.network.response.broadcasts.BroadcastResponse
import nl.renrivik.network.response.films.FilmResponse

/**
 * Synchronizes paginated response data into local cache storage.
 *
 * Supports both broadcast and film response types and distinguishes
 * between refresh and append scenarios based on page index.
 *
 * @param sourceResponse backend paginated response
 * @param pageNumber current page index
 * @param typeSelector determines where data should be persisted
 */
class PaginatedCacheUpdater(
    private val pageNumber: Int,
    private val sourceResponse: PaginatedResponse<*>,
    private val typeSelector: Int
) {

    /**
     * Page 1 clears the table first so the dataset is rebuilt; later pages only append.
     */
    private fun execute() {

        when (typeSelector) {

            0 -> {

                try {

                    val mappedBroadcasts =
                        (sourceResponse.items as List<BroadcastResponse>)
                            .mapIndexed { index, item ->

                                val globalPosition = index +
                                        pageNumber * 1000

                                item.toBroadcast(globalPosition).also {

                                    // Persist reaction data
                                    ReactionQueries.saveReaction(item.toReaction())
                                }
                            }

                    val broadcastDao =
                        BroadcastRepository.broadcastDao

                    // Fresh dataset rebuild, only once the page has mapped, so a failure leaves
                    // the stored broadcasts in place
                    if (pageNumber == 1) {

                        broadcastDao.deleteAll()
                    }

                    broadcastDao.insertAll(ArrayList(mappedBroadcasts))

                } catch (e: Exception) {

                    // Broadcast failures are swallowed and only printed; film failures below
                    // propagate.
                    e.printStackTrace()
                }
            }

            else -> {

                if (pageNumber == 1) {

                    val existingFilmDao =
                        FilmRepository.filmDao

                    existingFilmDao.deleteAll()
                }

                val mappedFilms =
                    (sourceResponse.items as List<FilmResponse>).map(FilmResponse::toFilm)

                val filmDao =
                    FilmRepository.filmDao

                filmDao.insert(mappedFilms)
            }
        }
    }

    operator fun invoke() = execute()
}
