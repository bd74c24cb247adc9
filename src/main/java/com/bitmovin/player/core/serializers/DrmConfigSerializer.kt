/*
 * Maps DrmConfig to DrmConfigSurrogate and back. On decode, the presence of a clearkey list
 * decides between ClearKeyConfig and WidevineConfig; on encode, ClearKeyConfig fills only that
 * list, and any other config is written from its license URL and headers.
 */
package com.bitmovin.player.core.serializers

import android.annotation.SuppressLint
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DrmConfigSerializer : KSerializer<DrmConfig> {

    override val descriptor: SerialDescriptor
        get() = DrmConfigSurrogate.serializer().descriptor

    @SuppressLint("NewApi")
    override fun deserialize(decoder: Decoder): DrmConfig {
        val drmConfigSurrogate = decoder.decodeSerializableValue(DrmConfigSurrogate.serializer())
        // A non-null clearkey list wins even if widevine data is also present; only when it is
        // absent is a WidevineConfig built, and its license URL may be null.
        return if (drmConfigSurrogate.clearkey != null) {
            ClearKeyConfig(*drmConfigSurrogate.clearkey.toTypedArray())
        } else {
            WidevineConfig(drmConfigSurrogate.widevine?.licenseUrl).also { config ->
                config.httpHeaders = drmConfigSurrogate.widevine?.headers?.associate {
                    it.name.orEmpty() to it.value.orEmpty()
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: DrmConfig) {
        val surrogate = if (value is ClearKeyConfig) {
            // License URL and headers are null for ClearKey, so only the entries list carries
            // data.
            DrmConfigSurrogate(null, null, value.entries.toList())
        } else {
            DrmConfigSurrogate(value.licenseUrl, value.httpHeaders)
        }
        encoder.encodeSerializableValue(DrmConfigSurrogate.serializer(), surrogate)
    }
}
