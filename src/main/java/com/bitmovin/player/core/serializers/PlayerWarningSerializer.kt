/*
 * Encodes and decodes PlayerEvent.Warning as a structure of two elements, code then message, and
 * delegates the code element to PlayerWarningCodeSerializer. Decoding reads the elements in any
 * order and marks each one in a bit mask. It then throws a MissingFieldException listing whatever
 * is absent before building the event. The file-level Suppress lets the code reference library
 * members that the compiler would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object PlayerWarningSerializer : KSerializer<PlayerEvent.Warning> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(checkNotNull(PlayerEvent.Warning::class.qualifiedName)) {
            // The code element reuses PlayerWarningCodeSerializer's INT descriptor, so the code
            // appears as a number inside the warning structure.
            element("code", PlayerWarningCodeSerializer.descriptor)
            element<String>("message")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Warning = decoder.decodeStructure(descriptor) {
        var code: PlayerWarningCode? = null
        var message: String? = null
        // bit i is set once element i has been read
        var readElements = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    code = decodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, code)
                    // A repeated element overwrites the earlier value while its bit stays set, so
                    // duplicates are not rejected here.
                    readElements = readElements or 1
                }
                1 -> {
                    message = decodeStringElement(descriptor, 1)
                    readElements = readElements or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: a structure with only message sets readElements to 0b10. The filter keeps index
        // 0, so the exception names code.
        if (readElements != 0b11) {
            val missing = (0 until descriptor.elementsCount)
                .filter { readElements and (1 shl it) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missing, descriptor.serialName)
        }
        // Each bit is set only right after its variable received a non-null value. Passing the
        // mask check therefore means both casts find values.
        PlayerEvent.Warning(code as PlayerWarningCode, message as String)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Warning) = encoder.encodeStructure(descriptor) {
        // Code is written before message, matching indices 0 and 1 in the descriptor.
        encodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, value.code)
        encodeStringElement(descriptor, 1, value.message)
    }
}
