/*
 * Runs PodcastRepository.loadPodcasts, which fetches every podcast and hands them to ListSaveTask.
 */
package app.sync

class PodcastListSyncTask {
    suspend fun run() {
        PodcastRepository.loadPodcasts()
    }
}
