/*
 * Writes a DefaultImaAdBreak by copying nine of its properties into a DefaultImaAdBreakSurrogate
 * and handing that to the surrogate's generated serializer. Reading is rejected outright, so this
 * serializer only works for output.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.DefaultImaAdBreak
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [DefaultImaAdBreak] through [DefaultImaAdBreakSurrogate]; reading one back is not supported.
 */
internal object DefaultImaAdBreakSerializer : KSerializer<DefaultImaAdBreak> {
    /**
     * Taken from the surrogate's serializer, so the descriptor matches the structure that
     * serialize actually writes.
     */
    override val descriptor = DefaultImaAdBreakSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultImaAdBreak {
        // Every decode attempt fails here, whatever the input.
        throw SerializationException("Deserializing DefaultImaAdBreak is not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreak) {
        // Only properties copied here reach the output; any other property of the ad break is
        // dropped.
        val surrogate = DefaultImaAdBreakSurrogate(
            replaceContentDuration = value.replaceContentDuration,
            id = value.id,
            scheduleTime = value.scheduleTime,
            fallbackTags = value.fallbackTags,
            position = value.position,
            skippableAfter = value.skippableAfter,
            tag = value.tag,
            currentFallbackIndex = value.currentFallbackIndex,
            ads = value.ads
        )

        encoder.encodeSerializableValue(DefaultImaAdBreakSurrogate.serializer(), surrogate)
    }
}
