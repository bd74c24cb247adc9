/*
 * Converts an Advertiser to and from a structure of two nullable strings, name at index 0 and id
 * at index 1. The descriptor fixes those indexes, and serialize and deserialize must keep using
 * the same ones. Deserialize takes elements in whatever order the decoder reports them, then
 * requires that both keys were seen, even when their values were null. The suppression turns off
 * Kotlin's visibility checks for kotlinx.serialization declarations used in this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.Advertiser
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

internal object AdvertiserSerializer: KSerializer<Advertiser> {
    /**
     * The element order here defines indexes 0 and 1, which the encode and decode calls below
     * refer to by number.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.Advertiser") {
        element<String?>("name")
        element<String?>("id")
    }

    override fun serialize(encoder: Encoder, value: Advertiser) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        }
    }

    override fun deserialize(decoder: Decoder): Advertiser {
        return decoder.decodeStructure(descriptor) {
            var name: String? = null
            var id: String? = null
            // Both values may legitimately be null, so presence is tracked separately
            var nameDecoded = false
            var idDecoded = false

            while(true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current value is passed as the previous value, so a repeated name
                        // key leaves the later value in place.
                        name = decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                        nameDecoded = true
                    }
                    1 -> {
                        id = decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                        idDecoded = true
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // An explicit null counts as present, so only absent keys fail here. For example,
            // input holding just name gives a MissingFieldException listing "id", and empty input
            // lists "name" then "id".
            if (!nameDecoded || !idDecoded) {
                throw MissingFieldException(
                    listOfNotNull(
                        "name".takeIf { !nameDecoded },
                        "id".takeIf { !idDecoded },
                    ),
                    descriptor.serialName,
                )
            }
            Advertiser(name, id)
        }
    }
}
