package offline

import content.NPOOfflineContent
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

/**
 * Downloads sources for offline playback through the player library.
 */
interface OfflineContentManager {
    /** Starts keeping [npoSourceConfig] offline; its download begins once its options are known. */
    suspend fun createOfflineContent(npoSourceConfig: NPOSourceConfig): NPOOfflineContent
}
