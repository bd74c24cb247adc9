/*
 * Serializer for PlayerEvent.Destroy, which carries no fields. Encoding writes an empty structure,
 * and decoding accepts only an empty one, rejecting any element index it meets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Suppress("EmptyClassBlock")
internal object DestroySerializer : KSerializer<PlayerEvent.Destroy> {

    /**
     * An empty class descriptor, so the event encodes as a structure with no elements.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Destroy") {}

    override fun serialize(encoder: Encoder, value: PlayerEvent.Destroy) {
        encoder.encodeStructure(descriptor) {
            // No class-specific fields to write out
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Destroy = decoder.decodeStructure(descriptor) {
        // No class-specific fields to read, so any element is unknown
        val index = decodeElementIndex(descriptor)
        // No loop is needed, because the descriptor has no elements: anything other than
        // DECODE_DONE is reported as an unknown field.
        if (index != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(index)
        }
        PlayerEvent.Destroy()
    }
}
