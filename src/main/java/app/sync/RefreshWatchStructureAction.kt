package app.sync

/**
 * Use case responsible for refreshing the episode watch structure.
 *
 * Delegates fetching and caching to the repository.
 */
class RefreshWatchStructureAction {

    /**
     * Loads the remote watch structure from backend.
     */
    suspend operator fun invoke() {

        // Any exception from the fetch or the mapping propagates to the caller; nothing here
        // catches it.
        WatchStructureRepository.fetchWatchStructure()
    }
}
