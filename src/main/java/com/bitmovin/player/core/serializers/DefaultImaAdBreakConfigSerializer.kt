/*
 * Lets a value typed as BaseImaAdBreakConfig be written in the shape of
 * DefaultImaAdBreakConfigSurrogate, so the encoded form is fixed by the surrogate rather than by
 * the config's own class.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.BaseImaAdBreakConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encode-only. It copies the config's fields into DefaultImaAdBreakConfigSurrogate and writes that
 * instead.
 */
internal object DefaultImaAdBreakConfigSerializer : KSerializer<BaseImaAdBreakConfig> {
    override fun serialize(encoder: Encoder, value: BaseImaAdBreakConfig) {
        val surrogate = with(value) {
            DefaultImaAdBreakConfigSurrogate(
                replaceContentDuration = replaceContentDuration,
                id = id,
                fallbackTags = fallbackTags,
                position = position,
                skippableAfter = skippableAfter,
                tag = tag,
            )
        }
        encoder.encodeSerializableValue(
            DefaultImaAdBreakConfigSurrogate.serializer(),
            surrogate,
        )
    }

    /**
     * Calls error, so any attempt to read this type throws IllegalStateException with this
     * message.
     */
    override fun deserialize(decoder: Decoder): BaseImaAdBreakConfig =
        error("Deserializing DefaultImaAdBreakConfig is not implemented")

    /**
     * Borrows the surrogate's descriptor so the schema reported for this type matches the
     * structure that serialize actually writes.
     */
    override val descriptor: SerialDescriptor = DefaultImaAdBreakConfigSurrogate.serializer().descriptor
}
