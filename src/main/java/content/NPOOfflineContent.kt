/*
 * Declares a download handle: a state flow for following the download, the offline and original
 * source configs, an id, and pause, release and delete controls.
 */
package content

import kotlinx.coroutines.flow.StateFlow
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import state.DownloadState

/**
 * A source that is downloaded, or being downloaded, for offline playback.
 */
interface NPOOfflineContent {
    val downloadState: StateFlow<DownloadState>

    /** The config that plays the downloaded content, or null while it can't be played offline. */
    fun getOfflineSource(): NPOSourceConfig?

    fun getOriginalSource(): NPOSourceConfig

    fun getUniqueId(): String

    fun pause()

    fun release()

    fun delete()
}
