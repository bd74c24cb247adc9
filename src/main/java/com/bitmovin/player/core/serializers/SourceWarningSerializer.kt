/*
 * Encodes and decodes SourceEvent.Warning as a structure of two elements, code and message, and
 * delegates code to SourceWarningCodeSerializer. Decoding accepts the elements in any order, sets
 * one bit per element read, and throws a MissingFieldException listing the names of absent
 * elements. The file-level Suppress lets the code reference library members that the compiler
 * would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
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

internal object SourceWarningSerializer : KSerializer<SourceEvent.Warning> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(checkNotNull(SourceEvent.Warning::class.qualifiedName)) {
            // The code element takes SourceWarningCodeSerializer's descriptor, so its shape inside
            // the warning follows that serializer.
            element("code", SourceWarningCodeSerializer.descriptor)
            element<String>("message")
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Warning = decoder.decodeStructure(descriptor) {
        var code: SourceWarningCode? = null
        var message: String? = null
        // bit i is set once element i has been read
        var readElements = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    code = decodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, code)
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
        // Example: a structure with only code sets readElements to 0b01. The filter keeps index 1,
        // so the exception names message.
        if (readElements != 0b11) {
            val missing = (0 until descriptor.elementsCount)
                .filter { readElements and (1 shl it) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missing, descriptor.serialName)
        }
        // Each bit is set only after its variable got a non-null value. Once the mask equals 0b11,
        // both casts find values.
        SourceEvent.Warning(code as SourceWarningCode, message as String)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Warning) = encoder.encodeStructure(descriptor) {
        // The write order, code then message, matches indices 0 and 1 in the descriptor.
        encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, value.code)
        encodeStringElement(descriptor, 1, value.message)
    }
}
