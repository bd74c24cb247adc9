/*
 * Writes an AdvertisingConfig by converting it into an AdvertisingConfigSurrogate and delegating
 * to that class's generated serializer. Reading one back is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape identical to what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = AdvertisingConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        encoder.encodeSerializableValue(
            AdvertisingConfigSurrogate.serializer(),
            AdvertisingConfigSurrogate(ScheduleSurrogate(value.schedule), value.imaUiElements)
        )
    }

    /**
     * Any attempt to decode throws, so this serializer only works for encoding.
     */
    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserializing AdvertisingConfig not implemented")
}
