/*
 * Writes a GeobFrame by copying mimeType, filename, description, data, id and type into a
 * GeobFrameSurrogate and encoding it with that surrogate's serializer. Only encoding works;
 * deserialize always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.GeobFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GeobFrameSerializer : KSerializer<GeobFrame> {

    /**
     * Shares the surrogate's descriptor, so the schema matches the encoded surrogate fields.
     */
    override val descriptor = GeobFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: GeobFrame) {
        encoder.encodeSerializableValue(
            GeobFrameSurrogate.serializer(),
            GeobFrameSurrogate(
                mimeType = value.mimeType,
                filename = value.filename,
                description = value.description,
                data = value.data,
                id = value.id,
                type = value.type
            )
        )
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing GeobFrame not implemented")
    }
}
