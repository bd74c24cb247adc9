/*
 * Encodes and decodes a VAST UniversalAdId as a two-element structure, idRegistry and value, both
 * nullable strings. Both elements are required on input even when null, which is why serialize
 * always writes both. Element indices 0 and 1 tie the descriptor, childSerializers, decode
 * branches and encode calls together, and decoding uses a bit mask to confirm that both were seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.UniversalAdId
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object UniversalAdIdSerializer : KSerializer<UniversalAdId>, GeneratedSerializer<UniversalAdId> {

    /**
     * Both elements are non-optional, so either key missing from the input is an error even though
     * its value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.vast.UniversalAdId", this, 2).apply {
            addElement("idRegistry", false)
            addElement("value", false)
        }

    /**
     * Order must match descriptor indices; both entries are nullable because either string may be
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(serializer<String>().nullable, serializer<String>().nullable)

    override fun deserialize(decoder: Decoder): UniversalAdId {
        // bit mask of the elements that were present in the input
        var seen = 0
        var idRegistry: String? = null
        var value: String? = null

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The previous value is passed so the decoder handles a repeated key.
                        idRegistry = decodeNullableSerializableElement(descriptor, index, serializer<String>(), idRegistry)
                        seen = seen or 1
                    }
                    1 -> {
                        value = decodeNullableSerializableElement(descriptor, index, serializer<String>(), value)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // both elements are required, even though their values may be null
        if ((seen and 3) != 3) {
            // Example: input containing only value gives seen = 2, and 2 and 3 = 2, so this throws
            // for idRegistry; both keys present, even as null, give seen = 3.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return UniversalAdId(idRegistry, value)
    }

    override fun serialize(encoder: Encoder, value: UniversalAdId) {
        encoder.encodeStructure(descriptor) {
            // Null strings are written explicitly rather than omitted, since deserialize requires
            // both keys.
            encodeNullableSerializableElement(descriptor, 0, serializer<String>(), value.idRegistry)
            encodeNullableSerializableElement(descriptor, 1, serializer<String>(), value.value)
        }
    }
}
