/*
 * Writes a ReplaceDurationAdConfig by copying its replaceContentDuration into a
 * DefaultAdConfigSurrogate and handing that to the surrogate's serializer, whose descriptor is
 * reused so the declared shape matches what is written.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.ReplaceDurationAdConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultAdConfigSerializer : KSerializer<ReplaceDurationAdConfig> {
    override val descriptor = DefaultAdConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ReplaceDurationAdConfig) {
        encoder.encodeSerializableValue(
            DefaultAdConfigSurrogate.serializer(),
            DefaultAdConfigSurrogate(replaceContentDuration = value.replaceContentDuration),
        )
    }

    /**
     * Every decode attempt throws, so this serializer can only be used for output.
     */
    override fun deserialize(decoder: Decoder): ReplaceDurationAdConfig =
        throw SerializationException("Deserializing DefaultAdConfig is not implemented")
}
