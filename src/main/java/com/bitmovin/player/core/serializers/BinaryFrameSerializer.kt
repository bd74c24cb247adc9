/*
 * Encodes a binary frame by copying its data, id and type into a BinaryFrameSurrogate and
 * delegating to that surrogate's generated serializer, so the output takes the surrogate's shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.BinaryFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BinaryFrameSerializer : KSerializer<BinaryFrame> {
    /**
     * Reusing the surrogate's descriptor keeps the declared structure identical to what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = BinaryFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: BinaryFrame) {
        encoder.encodeSerializableValue(
            BinaryFrameSurrogate.serializer(),
            BinaryFrameSurrogate(value.data, value.id, value.type),
        )
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw IllegalStateException("Deserializing of BinaryFrame not implemented")
    }
}
