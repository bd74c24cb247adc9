package app.sync

import app.broadcast.SearchResult

/**
 * Use case responsible for delegating search execution to backend services.
 *
 * Acts as a thin orchestration layer between application logic
 * and the underlying search repository implementation.
 */
class SearchRequestAction(
    private val query: String
) {

    /**
     * Executes the search operation and returns its results.
     *
     * Delegates the request to the repository layer,
     * keeping transport and persistence concerns outside of this class.
     */
    suspend operator fun invoke(): List<SearchResult> {

        // Errors from the repository propagate; no Data or StatusResult wrapping is applied.
        return SearchRepository.searchItems(query)
    }
}
