/*
 * Converts a MetadataParsed source event to and from a structure of two required elements: a
 * contextually serialized Metadata at index 0 and a string type at index 1. Decoding marks each
 * element it reads in a bit mask and checks the mask once the structure ends, so the event is
 * built only when both elements arrived. Suppressing the visibility errors gives access to
 * non-public library declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.MetadataParsed
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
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

@OptIn(InternalSerializationApi::class)
internal object MetadataParsedSerializer : KSerializer<MetadataParsed> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(MetadataParsed::class.qualifiedName!!) {
        element("metadata", ContextualSerializer(Metadata::class).descriptor)
        element<String>("type")
    }

    override fun deserialize(decoder: Decoder): MetadataParsed {
        // Bit 1 stands for metadata and bit 2 for type, so both together give 3. With only type
        // present, seen is 2 and the check below throws for metadata.
        var seen = 0
        var type: String? = null
        var metadata: Metadata? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        metadata = decodeSerializableElement(descriptor, index, ContextualSerializer(Metadata::class))
                        seen = seen or 1
                    }
                    1 -> {
                        type = decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)

        // Once the mask check has passed, both variables hold non-null decoded values, so these !!
        // operators do not throw.
        return MetadataParsed(
            metadata = metadata!!,
            type = type!!
        )
    }

    override fun serialize(encoder: Encoder, value: MetadataParsed) {
        encoder.encodeStructure(descriptor) {
            // The indices follow the descriptor: metadata first, then type.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class), value.metadata)
            encodeStringElement(descriptor, 1, value.type)
        }
    }
}
