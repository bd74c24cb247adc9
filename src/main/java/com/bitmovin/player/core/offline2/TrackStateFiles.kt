/*
 * Exposes OfflineSourceConfig.trackStateFile as a static accessor for Java callers.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.OfflineSourceConfig
import java.io.File

internal object TrackStateFiles {

    @JvmStatic
    val OfflineSourceConfig.trackStateFile: File?
        get() = this.trackStateFile
}
