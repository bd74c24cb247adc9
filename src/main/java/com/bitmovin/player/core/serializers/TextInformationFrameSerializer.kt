/*
 * Encodes a TextInformationFrame by copying its description, value, id and type into a
 * TextInformationFrameSurrogate and writing that with the surrogate's serializer. Reusing the
 * surrogate's descriptor keeps the declared shape the same as what is actually written.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder

@Suppress("TooGenericExceptionThrown")
internal object TextInformationFrameSerializer : KSerializer<TextInformationFrame> {

    override val descriptor = TextInformationFrameSurrogate.serializer().descriptor

    /**
     * Write-only: any attempt to decode this type throws SerializationException instead of
     * returning a frame.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing of TextInformationFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: TextInformationFrame) {
        encoder.encodeSerializableValue(
            serializer = TextInformationFrameSurrogate.serializer(),
            value = TextInformationFrameSurrogate(
                description = value.description,
                value = value.value,
                id = value.id,
                type = value.type,
            ),
        )
    }
}
