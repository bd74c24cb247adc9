/*
 * Encodes and decodes AudioQuality by hand as a structure of four elements: id, label, bitrate and
 * codec. The descriptor fixes each element's index, and serialize and deserialize both use those
 * indices. Decoding accepts the elements in any order and records each one in a bit mask. If any
 * element is absent, it fails with a MissingFieldException that names every absent element. The
 * file-level Suppress lets the code reference library members that the compiler would otherwise
 * reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object AudioQualitySerializer : KSerializer<AudioQuality> {
    /**
     * The order here defines indices 0 to 3, which both methods rely on. Reordering or adding an
     * element means changing every index and the 0b1111 mask together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.media.audio.quality.AudioQuality",
    ) {
        element<String>("id")
        element<String?>("label")
        element<Int>("bitrate")
        element<String?>("codec")
    }

    override fun deserialize(decoder: Decoder): AudioQuality = decoder.decodeStructure(descriptor) {
        var id: String? = null
        var label: String? = null
        // Zero is only a placeholder, because an Int cannot start as null. Bit 4 in readElements
        // is what shows that the bitrate was actually decoded.
        var bitrate = 0
        var codec: String? = null
        // bit i is set once element i has been read
        var readElements = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    // If an element appears twice, the later value overwrites the earlier one and
                    // the bit stays set, so duplicates are not rejected.
                    readElements = readElements or 1
                }
                1 -> {
                    label = decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                    readElements = readElements or 2
                }
                2 -> {
                    bitrate = decodeIntElement(descriptor, 2)
                    readElements = readElements or 4
                }
                3 -> {
                    codec = decodeNullableSerializableElement(descriptor, 3, String.serializer(), codec)
                    readElements = readElements or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input with only id and bitrate gives readElements 0b0101. The filter keeps
        // indices 1 and 3, so the exception lists label and codec.
        if (readElements != 0b1111) {
            val missing = (0 until descriptor.elementsCount)
                .filter { readElements and (1 shl it) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missing, descriptor.serialName)
        }
        // id and label are cast; codec stays nullable and bitrate was checked via its bit.
        AudioQuality(id as String, label as String, bitrate, codec)
    }

    override fun serialize(encoder: Encoder, value: AudioQuality) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            // Label and codec are written through the nullable path so that a null value can be
            // encoded. Id and bitrate use the plain primitive calls.
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
            encodeIntElement(descriptor, 2, value.bitrate)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.codec)
        }
    }
}
