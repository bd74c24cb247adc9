package com.bitmovin.player.core.offline6

import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions

/**
 * Offline Content Controller
 *
 * Responsible for
 *  - processing the offline content
 *  - suspending and resuming the downloads
 */
interface OfflineContentController {

    /**
     * This property is typed Unit, so reading it yields no options value.
     */
    val options: Unit

    /**
     * Returns the [OfflineSourceConfig] of the managed source
     *
     * @return the [OfflineSourceConfig]
     */
    fun getOfflineSourceConfig(): OfflineSourceConfig

    /**
     *  Processes the given [contentOptions].
     *
     * @param contentOptions The options provided for downloading
     */
    @Throws(NoConnectionException::class)
    fun process(contentOptions: OfflineContentOptions)

    /**
     * Suspends the downloads.
     */
    fun suspend()

    /**
     * Resumes the downloads.
     */
    fun resume()

    /**
     * Returns the used storage.
     *
     * @return the used storage in bytes
     */
    fun getUsedStorage(): Long

    /**
     * Deletes all offline content related data.
     */
    fun deleteAll()

    /**
     * Releases this controller.
     */
    fun release()
}
