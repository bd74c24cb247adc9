/*
 * Converts AdSurvey to and from a two-element structure of nullable strings, uri and type, using
 * the kotlinx.serialization encoder and decoder calls directly. Deserialization loops over the
 * element indices the decoder reports, stores each value, and records in a bitmask which elements
 * arrived; if either is absent it fails before building the object. Serialization hands both
 * elements to the encoder in descriptor order. The file-level suppression lets the code call
 * library-internal members such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.AdSurvey
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdSurveySerializer : KSerializer<AdSurvey> {
    /**
     * The element order fixes the indices, uri at 0 and type at 1, that deserialize and serialize
     * both hard-code.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.AdSurvey") {
        element("uri", serialDescriptor<String?>())
        element("type", serialDescriptor<String?>())
    }

    override fun deserialize(decoder: Decoder): AdSurvey =
        decoder.decodeStructure(descriptor) {
            var uri: String? = null
            var type: String? = null
            // Bit 1 marks uri and bit 2 marks type, so seeing both gives 3.
            var seen = 0
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // An explicit null still sets the bit, so a field that is present but null
                        // counts as seen.
                        uri = decodeNullableSerializableElement(descriptor, index, String.serializer(), uri)
                        seen = seen or 1
                    }
                    1 -> {
                        type = decodeNullableSerializableElement(descriptor, index, String.serializer(), type)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // If the input holds only uri, seen is 1, and 1 and 3 is 1, so the missing-field
            // exception reports type.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            AdSurvey(uri, type)
        }

    override fun serialize(encoder: Encoder, value: AdSurvey) {
        encoder.encodeStructure(descriptor) {
            // Both elements are passed to the encoder whether they are null or not, in index order
            // 0 then 1.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.uri)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.type)
        }
    }
}
