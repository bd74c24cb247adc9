package app.sync

/**
 * Use case responsible for refreshing podcast data from backend sources.
 *
 * Acts as a thin orchestration layer that delegates
 * podcast synchronization to the dedicated repository implementation.
 */
class PodcastSyncAction(
    private val query : String
) {

    /**
     * Triggers retrieval of podcast data from the backend service.
     *
     * Delegates loading responsibilities to Podcast repository,
     * keeping synchronization logic separated from domain logic.
     */
    suspend operator fun invoke() {

        // The query string is passed through unchanged to loadEpisodes.
        PodcastRepository.loadEpisodes(query)
    }
}
