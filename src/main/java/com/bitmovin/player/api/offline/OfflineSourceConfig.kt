/*
 * Extends SourceConfig with where the downloaded data lives, so it can be loaded like any other
 * source.
 */
package com.bitmovin.player.api.offline

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import java.io.File

/**
 * The config of downloaded content: the stream it came from, the id of its offline DRM license,
 * the folder of its cache and the file of its track states. [isRestrictToOffline] keeps playback
 * from falling back to the network.
 */
class OfflineSourceConfig @JvmOverloads constructor(
    url: String,
    type: SourceType,
    var drmId: ByteArray?,
    var cacheDirectory: File,
    var trackStateFile: File?,
    var isRestrictToOffline: Boolean = true,
) : SourceConfig(url, type) {
    /**
     * Transient, so the Java serialization that also writes the parcel drops this callback; it has
     * to be set again after reading.
     */
    @Transient
    var resourceIdentifierCallback: ResourceIdentifierCallback? = null
}
