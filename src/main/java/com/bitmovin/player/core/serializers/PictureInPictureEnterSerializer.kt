/*
 * Handles PlayerEvent.PictureInPictureEnter for kotlinx.serialization without generated code,
 * using a descriptor that has a serial name and no elements. On the write side the structure opens
 * and closes with nothing inside. On the read side the structure opens, indices are pulled until
 * DECODE_DONE, the structure closes, and a new event is returned. An element index that reaches
 * the loop raises UnknownFieldException.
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

// The event has no properties, so it is written and read as an empty structure.
internal object PictureInPictureEnterSerializer : KSerializer<PlayerEvent.PictureInPictureEnter> {
    /**
     * With no elements declared, the descriptor leaves the decoder nothing to match input fields
     * against.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureEnter"
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureEnter {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        loop@ while (true) {
            when (val decodeElementIndex = input.decodeElementIndex(desc)) {
                // A structure with no fields ends the loop on its first iteration.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> when (decodeElementIndex) {
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        input.endStructure(desc)
        // Each call yields a new instance.
        return PlayerEvent.PictureInPictureEnter()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureEnter) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Ending right after beginning writes an empty object, for example {} in JSON.
        output.endStructure(desc)
    }
}
