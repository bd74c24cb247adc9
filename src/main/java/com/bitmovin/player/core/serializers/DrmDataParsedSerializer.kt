/*
 * Converts a DrmDataParsed source event to and from a structure with one required element, data.
 * Its DrmData serializer is resolved from the format's serializers module at run time. Reading
 * accepts the element until the end marker and fails when it never appears. Suppressing the
 * visibility errors gives access to non-public library declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.SourceEvent.DrmDataParsed
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object DrmDataParsedSerializer : KSerializer<DrmDataParsed> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(DrmDataParsed::class.qualifiedName!!) {
        element("data", ContextualSerializer(DrmData::class).descriptor)
    }

    override fun deserialize(decoder: Decoder): DrmDataParsed {
        val data = decoder.decodeStructure(descriptor) {
            // This stays null only if index 0 never arrives. The return below then throws a
            // MissingFieldException naming "data". A repeated element keeps the last decoded
            // value.
            var data: DrmData? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> data = decodeSerializableElement(descriptor, index, ContextualSerializer(DrmData::class))
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            data
        }

        return DrmDataParsed(data ?: throw MissingFieldException("data", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: DrmDataParsed) {
        encoder.encodeStructure(descriptor) {
            // Index 0 is the descriptor's only element, the same index deserialize accepts.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(DrmData::class), value.data)
        }
    }
}
