/*
 * Serializes ID3 PRIV frames one way: the owner, private data, id and type are copied into a
 * PrivFrameSurrogate and encoded through its serializer. Any attempt to decode throws a
 * SerializationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.PrivFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PrivFrameSerializer : KSerializer<PrivFrame> {
    /**
     * Computed once when the object initializes, and taken from the surrogate so it describes what
     * serialize writes.
     */
    override val descriptor: SerialDescriptor = PrivFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing = throw SerializationException("Deserializing PrivFrame not implemented")

    override fun serialize(encoder: Encoder, value: PrivFrame) {
        // Arguments are positional, so their order must match the surrogate constructor.
        val surrogate = PrivFrameSurrogate(value.owner, value.privateData, value.id, value.type)
        encoder.encodeSerializableValue(PrivFrameSurrogate.serializer(), surrogate)
    }
}
