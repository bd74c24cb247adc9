/*
 * Converts the Unmuted event, which has no properties, to and from an empty structure. Decoding
 * checks that the first element index is already the end marker and throws UnknownFieldException
 * otherwise. Encoding writes an empty structure. Suppressing the visibility errors gives access to
 * non-public library declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.Unmuted
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object UnmutedSerializer : KSerializer<Unmuted> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Unmuted::class.qualifiedName!!)

    override fun deserialize(decoder: Decoder): Unmuted {
        return decoder.decodeStructure(descriptor) {
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
            Unmuted()
        }
    }

    override fun serialize(encoder: Encoder, value: Unmuted) {
        // The structure is left empty, so in a JSON format this becomes {}, the only shape
        // deserialize accepts.
        encoder.encodeStructure(descriptor) {
        }
    }
}
