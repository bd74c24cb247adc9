/*
 * Encodes Metadata one-way. It copies every entry, from index 0 up to length() minus one, together
 * with startTime into a MetadataSurrogate and writes it with the surrogate's serializer, whose
 * descriptor it shares. deserialize always throws UnsupportedOperationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetadataSerializer : KSerializer<Metadata> {

    override val descriptor: SerialDescriptor = MetadataSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Metadata) {
        encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing Metadata not implemented")
    }

    private fun encode(encoder: Encoder, value: Metadata) {
        // The !! requires every index below length() to return an entry; a null entry throws
        // NullPointerException before anything is written.
        val entries = (0 until value.length()).map { value[it]!! }
        val surrogate = MetadataSurrogate(
            entries = entries,
            startTime = value.startTime
        )

        return encoder.encodeSerializableValue(MetadataSurrogate.serializer(), surrogate)
    }
}
