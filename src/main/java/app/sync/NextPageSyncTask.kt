/*
 * Wraps one call to BroadcastRepository.loadNextPage, passing the reset flag and page callback
 * through unchanged.
 */
package app.sync

class NextPageSyncTask(
    private val reset: Boolean,
    private val onDone: ((Int) -> Unit)?
) {
    suspend fun run() {
        BroadcastRepository.loadNextPage(
            reset = reset,
            onDone = onDone
        )
    }
}
