/*
 * Fetches the watch structure, and also runs as one of the prefetch tasks.
 */
package app.main

import app.sync.WatchStructureRepository

suspend fun initLambda() {
    WatchStructureRepository.fetchWatchStructure()
}
