/*
 * Writes a ScteMessage by copying its key, value and type into ScteMessageSurrogate and encoding
 * that with the surrogate's generated serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.scte.ScteMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ScteMessageSerializer : KSerializer<ScteMessage> {

    /**
     * Taken from the surrogate so that the descriptor describes exactly what serialize emits.
     */
    override val descriptor: SerialDescriptor = ScteMessageSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ScteMessage) {
        val surrogate = ScteMessageSurrogate(
            key = value.key,
            value = value.value,
            type = value.type,
        )

        encoder.encodeSerializableValue(ScteMessageSurrogate.serializer(), surrogate);
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ScteMessageSurrogate not implemented")
    }
}
