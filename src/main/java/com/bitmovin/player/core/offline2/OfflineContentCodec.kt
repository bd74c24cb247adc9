/*
 * Turns an OfflineContent into bytes. The content is mapped to an OfflineContentSurrogate, encoded
 * as JSON with the playReadyProvider instance and a serializer from its own module, and the bytes
 * go through ByteArrays.validateBytes. createCallbacks gathers the resource identifier callback
 * and any Widevine callbacks into OfflineContentCallbacks, which the surrogate holds wrapped in
 * ParceledOfflineContentCallbacks.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.offline5.ByteArrays
import com.bitmovin.player.core.offline5.DrmCallbacks
import com.bitmovin.player.core.offline5.OfflineContentCallbacks
import com.bitmovin.player.core.offline5.OfflineContentSurrogate
import com.bitmovin.player.core.offline5.ParceledOfflineContentCallbacks
import com.bitmovin.player.core.offline5.WidevineCallbacks
import com.bitmovin.player.core.serialization.DrmConfigProvider
import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.serializer

internal fun OfflineContent.serializeOfflineContent(): ByteArray {
    val json = DrmConfigProvider.playReadyProvider
    val surrogate = toSurrogate()
    val surrogateSerializer = json.serializersModule.serializer<OfflineContentSurrogate>()
    // toByteArray uses UTF-8, so whatever decodes these bytes must read them as UTF-8 too.
    val serializedContent = json.encodeToString(surrogateSerializer, surrogate).toByteArray()
    return ByteArrays.validateBytes(serializedContent)
}

private fun OfflineContent.toSurrogate() = OfflineContentSurrogate(
    contentId = this.contentID,
    rootFolder = this.rootFolder,
    sourceConfig = this.sourceConfig,
    parceledCallbacks = ParceledOfflineContentCallbacks(this.createCallbacks())
)

private fun OfflineContent.createCallbacks(): OfflineContentCallbacks {
    val resourceIdentifierCallback = this.resourceIdentifierCallback
    // Widevine callbacks are taken only when drmConfig is a WidevineConfig; with no DRM config or
    // another type, both stay null and WidevineCallbacks is still built with nulls.
    val prepareMessageCallback = sourceConfig.drmConfig?.let { it as? WidevineConfig }?.prepareMessageCallback
    val prepareLicenseCallback = sourceConfig.drmConfig?.let { it as? WidevineConfig }?.prepareLicenseCallback
    val widevineCallbacks = WidevineCallbacks(
        prepareMessageCallback = prepareMessageCallback,
        prepareLicenseCallback = prepareLicenseCallback
    )

    return OfflineContentCallbacks(
        resourceIdentifierCallback = resourceIdentifierCallback,
        drmCallbacks = DrmCallbacks(widevine = widevineCallbacks)
    )
}
