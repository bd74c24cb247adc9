/*
 * Folds the states of a content item's option entries into one download state, and lists every
 * option entry of an item.
 */
package helper

import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import state.DownloadState

/**
 * The download state of a content item, told from the states of its option entries.
 */
object OfflineStates {

    /**
     * A failed entry makes an error and one being deleted makes the whole idle; then an entry
     * downloading gives progress, a suspended one suspension, and all downloaded completion. Entries
     * that are not downloaded yet are queued; no entries at all is idle.
     */
    fun combine(states: List<OfflineOptionEntry>, progress: Float): DownloadState {
        if (states.isEmpty()) return DownloadState.Idle
        // Only which states occur counts, not how many entries hold each one.
        val found = states.map { it.state }.toSet()
        return when {
            // The checks run top to bottom: one failed entry gives an error even while other
            // entries are downloading.
            OfflineOptionEntryState.Failed in found -> DownloadState.Error(NPOOfflineContentException.DownloadError())
            OfflineOptionEntryState.Deleting in found -> DownloadState.Idle
            // Example: entries that are Downloaded and Downloading give Progress with the progress
            // passed in.
            OfflineOptionEntryState.Downloading in found -> DownloadState.Progress(progress)
            OfflineOptionEntryState.Suspended in found -> DownloadState.Suspended(progress)
            // Completed needs every entry downloaded; downloaded and not-yet-downloaded entries
            // together fall through to Queued.
            found == setOf(OfflineOptionEntryState.Downloaded) -> DownloadState.Completed
            else -> DownloadState.Queued
        }
    }

    /** Every entry: video, audio and text options, then the thumbnails when there are any. */
    fun OfflineContentOptions.getAllOfflineOptionEntries(): List<OfflineOptionEntry> =
        videoOptions + audioOptions + textOptions + listOfNotNull(thumbnailOption)
}
