/*
 * Converts an AdSource to and from a structure of type, tag and vastLoadTimeout, addressed by
 * element index. Decoding takes the elements in any order and records each one in a bitmask, so a
 * missing required element is reported before the AdSource is built. The file-level suppression
 * lets it call the library's internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdSourceSerializer : KSerializer<AdSource> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.advertising.AdSource") {
            // The order of these elements fixes indices 0, 1 and 2, which serialize and
            // deserialize both rely on.
            element<AdSourceType>("type")
            element<String>("tag")
            element<Double>("vastLoadTimeout", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: AdSource) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, AdSourceType.serializer(), value.type)
            encodeStringElement(descriptor, 1, value.tag)
            // The timeout is skipped when it equals 8.0, the same value deserialize falls back to,
            // unless the format asks for defaults, so an omitted timeout decodes back to the same
            // value.
            if (shouldEncodeElementDefault(descriptor, 2) || value.vastLoadTimeout != 8.0) {
                encodeDoubleElement(descriptor, 2, value.vastLoadTimeout)
            }
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AdSource = decoder.decodeStructure(descriptor) {
        // Bit 1 marks type, bit 2 tag and bit 4 the timeout; if an element repeats, its later
        // value replaces the earlier one.
        var seen = 0
        var type: AdSourceType? = null
        var tag: String? = null
        var vastLoadTimeout = 8.0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    type = decodeSerializableElement(descriptor, 0, AdSourceType.serializer(), type)
                    seen = seen or 1
                }

                1 -> {
                    tag = decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    vastLoadTimeout = decodeDoubleElement(descriptor, 2)
                    seen = seen or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // "type" and "tag" are required
        if ((seen and 3) != 3) {
            // With only tag present, seen is 2 and 2 and 3 gives 2, so the exception reports type
            // as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        AdSource(type!!, tag!!, vastLoadTimeout)
    }
}
