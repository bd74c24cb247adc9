/*
 * Reads the fields back in the order OfflineContent.writeToParcel writes them. It throws
 * IllegalStateException when the id, the folder or the config comes back null.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig

/**
 * Reads an [OfflineContent] from a parcel. The fallback reads parcels that were written before
 * the resource identifier callback was stored, which end after the source config.
 */
object OfflineContentParcelReader {
    @JvmStatic
    fun read(input: Parcel, fallback: Boolean): OfflineContent {
        // OfflineContent's class loader is used for both the config and the callback, so that
        // their classes resolve during unparcelling.
        val loader = OfflineContent::class.java.classLoader
        val contentId = checkNotNull(input.readString()) { "Offline content without an id" }
        val rootFolder = checkNotNull(input.readString()) { "Offline content without a root folder" }
        @Suppress("DEPRECATION")
        val sourceConfig = checkNotNull(input.readParcelable<SourceConfig>(loader)) { "Offline content without a source config" }
        // With fallback set, no fourth value is read and the callback is always null.
        val callback = if (fallback) null else input.readValue(loader) as ResourceIdentifierCallback?
        return OfflineContent(sourceConfig, rootFolder, contentId, callback)
    }
}
