/*
 * Builds the serialized form of a DRM config. The constructor values are transient, so only the
 * derived widevine and clearkey properties are written, and exactly one of them is non-null.
 */
@file:UseSerializers(ClearKeyConfigEntrySerializer::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.UseSerializers

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DrmConfigSurrogate")
internal data class DrmConfigSurrogate(
    @Transient private val licenseUrl: String? = null,
    @Transient private val httpHeaders: Map<String, String>? = null,
    @Transient private val clearKeyConfigEntries: List<ClearKeyConfigEntry>? = null,
) {
    // Without clear key entries the config is written as a widevine config
    @SerialName("widevine")
    val widevine: DrmConfigContainer? = if (clearKeyConfigEntries == null) {
        DrmConfigContainer(
            licenseUrl,
            httpHeaders?.map { (name, value) -> HttpHeader(name, value) },
        )
    } else {
        null
    }

    @SerialName("clearkey")
    val clearkey: List<ClearKeyConfigEntry>? = clearKeyConfigEntries
}
