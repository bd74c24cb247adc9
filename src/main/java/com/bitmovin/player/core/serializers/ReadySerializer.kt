/*
 * Converts the Ready event, which has no properties, to and from an empty structure. Decoding
 * reads one element index and expects the end marker at once, so any element in the input is
 * rejected with UnknownFieldException. Encoding opens and closes a structure with nothing in it.
 * Suppressing the visibility errors gives access to non-public library declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.Ready
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object ReadySerializer : KSerializer<Ready> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Ready::class.qualifiedName!!)

    override fun deserialize(decoder: Decoder): Ready {
        return decoder.decodeStructure(descriptor) {
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
            // Each decode builds a new Ready.
            Ready()
        }
    }

    override fun serialize(encoder: Encoder, value: Ready) {
        encoder.encodeStructure(descriptor) {
        }
    }
}
