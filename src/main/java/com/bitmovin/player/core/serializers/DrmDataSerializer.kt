/*
 * Converts DrmData to and from a structure with two required elements: a byte array "data" at
 * index 0 and a DrmData.Type "type" at index 1. encode writes both elements in index order.
 * deserialize accepts them in whatever order the format yields and records the ones that arrived
 * in a bitmask. If either element is absent, it fails through the library's missing-field
 * exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

object DrmDataSerializer : KSerializer<DrmData> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.drm.DrmData") {
        element("data", ByteArraySerializer().descriptor)
        element("type", serializer<DrmData.Type>().descriptor)
    }

    override fun serialize(encoder: Encoder, value: DrmData) {
        encode(encoder, value)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder) =
        decoder.decodeStructure(descriptor) {
            var data: ByteArray? = null
            var type: DrmData.Type? = null
            // Bit 1 marks data and bit 2 marks type. For example, input with only type gives seen
            // = 2, so seen and 3 is 2, not 3, and decoding fails.
            var seen = 0
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        // The earlier value is passed as previousValue, so a repeated key reaches
                        // the serializer together with the data read before.
                        data = decodeSerializableElement(descriptor, 0, ByteArraySerializer(), data)
                        seen = seen or 1
                    }

                    1 -> {
                        type = decodeSerializableElement(
                            descriptor,
                            1,
                            serializer<DrmData.Type>(),
                            type
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // Both "data" and "type" are required
            if ((seen and 3) != 3) {
                // Compares the mask of seen fields with the expected mask 3 and reports the
                // missing element names taken from the descriptor.
                throwMissingFieldException(seen, 3, descriptor)
            }
            // The non-null assertions hold because the mask check has already proved that both
            // elements were decoded.
            DrmData(
                data = data!!,
                type = type!!
            )
        }

    private fun encode(encoder: Encoder, value: DrmData) {
        return encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteArraySerializer(), value.data)
            encodeSerializableElement(descriptor, 1, serializer<DrmData.Type>(), value.type)
        }
    }
}
