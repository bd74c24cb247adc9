/*
 * Rebuilds OfflineContent from stored bytes by trying three formats in order. The first is a JSON
 * surrogate that holds its callbacks as parceled bytes. The second is an Android Parcel of
 * OfflineContent, and the third is plain JSON of OfflineContent. Each attempt turns any failure
 * into null so the next one runs. Only when all three fail does error throw an
 * IllegalStateException.
 */
package com.bitmovin.player.core.offline5

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.offline2.OfflineContentCreator
import kotlinx.serialization.decodeFromString
import com.bitmovin.player.core.serialization.DrmConfigProvider
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.util.ParcelUtil

// Tries each stored format in turn until one can be read.
internal fun ByteArray.deserialize(): OfflineContent =
    tryDeserializeSurrogate()
        ?: deserializeParceled()
        ?: deserializeJson()
        ?: error("Could not recreated/deserialize OfflineContent from stored data")

/**
 * If the JSON cannot be decoded, this throws. If only the callback bytes cannot be unmarshalled,
 * the failure is logged at debug level and the content is built without callbacks.
 */
internal fun ByteArray.deserializeWithOfflineContentSurrogate(): OfflineContent {
    val serializer =
        DrmConfigProvider.getPlayReadyProvider().run {
            decodeFromString<OfflineContentSurrogate>(String(this@deserializeWithOfflineContentSurrogate))
        }
    val callbacks = runCatching {
        ParcelUtil.unmarshall<OfflineContentCallbacks>(
            serializer.parceledCallbacks.data,
            OfflineContentCallbacks.CREATOR,
        )
    }
        .onFailure { InternalLogger.debug("Could not reconstruct callbacks for offline content.", it) }.getOrNull()
    return OfflineContent.create(
        contentId = serializer.contentId,
        rootFolder = serializer.rootFolder,
        sourceConfig = serializer.sourceConfig.also { sourceConfig ->
            callbacks?.drmCallbacks?.widevine?.let { widevine ->
                (sourceConfig.drmConfig as? WidevineConfig)?.apply {
                    prepareMessageCallback = widevine.prepareMessageCallback
                    prepareLicenseCallback = widevine.prepareLicenseCallback
                }
            }
        },
        resourceIdentifierCallback = callbacks?.resourceIdentifierCallback,
    )
}

private fun ByteArray.deserializeParceled(): OfflineContent? =
    runCatching {
        // Treats the whole array as a Parcel holding one OfflineContent.
        ParcelUtil.unmarshall<OfflineContent>(bytes = this, creator = OfflineContentCreator)
    }.getOrNull()

private fun ByteArray.deserializeJson(): OfflineContent? =
    runCatching {
        // Uses the decoder from getFairPlayProvider, whereas the surrogate path uses
        // getPlayReadyProvider.
        DrmConfigProvider.getFairPlayProvider().decodeFromString<OfflineContent>(String(this))
    }.getOrNull()

private fun ByteArray.tryDeserializeSurrogate(): OfflineContent? =
    runCatching { deserializeWithOfflineContentSurrogate() }.getOrNull()
