/*
 * Writes an ApicFrame by copying its fields into an ApicFrameSurrogate and encoding that with the
 * surrogate's generated serializer, so the output takes the surrogate's shape. Decoding is not
 * offered: deserialize always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ApicFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ApicFrameSerializer : KSerializer<ApicFrame> {

    /**
     * Taking the surrogate's descriptor keeps the declared schema in step with what serialize
     * writes.
     */
    override val descriptor = ApicFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ApicFrame) {
        encoder.encodeSerializableValue(
            ApicFrameSurrogate.serializer(),
            ApicFrameSurrogate(
                mimeType = value.mimeType,
                description = value.description,
                pictureType = value.pictureType,
                pictureData = value.pictureData,
                id = value.id,
                type = value.type
            )
        )
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing ApicFrame not implemented")
    }
}
