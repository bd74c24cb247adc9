/*
 * Maps the StallEnded event, which carries no properties, to an empty structure and back. Reading
 * asks for a single element index and accepts only the end marker, so input with any element
 * throws UnknownFieldException. Writing emits an empty structure. Suppressing the visibility
 * errors gives access to non-public library declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.StallEnded
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object StallEndedSerializer : KSerializer<StallEnded> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(StallEnded::class.qualifiedName!!)

    override fun deserialize(decoder: Decoder): StallEnded {
        return decoder.decodeStructure(descriptor) {
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
            StallEnded()
        }
    }

    override fun serialize(encoder: Encoder, value: StallEnded) {
        // Nothing is encoded inside the structure, so in a JSON format this becomes {}, the only
        // shape deserialize accepts.
        encoder.encodeStructure(descriptor) {
        }
    }
}
