/*
 * Suspends while LiveBroadcastRepository fetches live broadcasts; any exception propagates to the
 * caller.
 */
package app.sync

private suspend fun executeFetch() {
    LiveBroadcastRepository.fetchLiveBroadcasts()
}
