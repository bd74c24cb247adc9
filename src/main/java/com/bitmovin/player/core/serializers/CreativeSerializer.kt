/*
 * Converts a VAST Creative to and from a structure of three nullable elements: id, adId, and a
 * universalAdId whose serializer is resolved contextually. Deserialization records each element it
 * sees in a bit mask and rejects input that lacks any of them. A null value must therefore be
 * written out rather than omitted. Suppressing the visibility errors gives access to non-public
 * library declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object CreativeSerializer : KSerializer<Creative> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Creative::class.qualifiedName!!) {
        element<String?>("id")
        element<String?>("adId")
        // The UniversalAdId serializer is looked up in the format's serializers module at run
        // time, and nullable lets the element carry null.
        element("universalAdId", ContextualSerializer(UniversalAdId::class).descriptor.nullable)
    }

    override fun deserialize(decoder: Decoder): Creative {
        // Bit 1 marks id, 2 marks adId and 4 marks universalAdId, so a complete input gives 7. If
        // universalAdId is missing, seen stays 3 and the check after the loop throws for the unset
        // bit. A repeated element overwrites its value and sets the same bit again.
        var seen = 0
        var id: String? = null
        var adId: String? = null
        var universalAdId: UniversalAdId? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decodeNullableSerializableElement(descriptor, index, String.serializer())
                        seen = seen or 1
                    }
                    1 -> {
                        adId = decodeNullableSerializableElement(descriptor, index, String.serializer())
                        seen = seen or 2
                    }
                    2 -> {
                        universalAdId = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(UniversalAdId::class)
                        )
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Every field has to be present, even when its value is null
        if (seen != 7) throwMissingFieldException(seen, 7, descriptor)

        return Creative(
            id = id,
            adId = adId,
            universalAdId = universalAdId
        )
    }

    override fun serialize(encoder: Encoder, value: Creative) {
        encoder.encodeStructure(descriptor) {
            // All three elements are always written, nulls included, which is what deserialize
            // requires. Indices 0 to 2 follow the descriptor's order.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.adId)
            encodeNullableSerializableElement(
                descriptor,
                2,
                ContextualSerializer(UniversalAdId::class),
                value.universalAdId
            )
        }
    }
}
