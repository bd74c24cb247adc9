/*
 * Hands each source to the player library's offline content factory, together with the file where
 * that source's config lives.
 */
package offlinecontent

import android.content.Context
import content.NPOOfflineContent
import java.io.File
import nl.telmelia.player.library.data.bitmovin.offline.model.NPOOfflineContentImpl
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import offline.OfflineContentManager

/**
 * Keeps each offline content item in its own folder under the app's files, named after its unique
 * id; the folder holds the source config and the downloaded files.
 */
internal class OfflineContentManagerImpl(private val context: Context) : OfflineContentManager {

    override suspend fun createOfflineContent(npoSourceConfig: NPOSourceConfig): NPOOfflineContent =
        NPOOfflineContentImpl.createNPOOfflineContent(npoSourceConfig, configFile(npoSourceConfig.uniqueId), context)

    /**
     * Builds filesDir/npo_offline/uniqueId/source_config; an id abc gives
     * npo_offline/abc/source_config under the files folder. Only the path is built here, and the
     * same id always yields the same file.
     */
    private fun configFile(uniqueId: String): File =
        File(File(File(context.filesDir, OFFLINE_FOLDER), uniqueId), SOURCE_CONFIG_FILE)

    private companion object {
        const val OFFLINE_FOLDER = "npo_offline"
        const val SOURCE_CONFIG_FILE = "source_config"
    }
}
