/*
 * Converts PlayerEvent.PictureInPictureExit, which has no fields, to and from an empty structure.
 * serialize writes only the opening and closing of the structure. deserialize accepts no elements
 * and returns a new event once the decoder reports DECODE_DONE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object PictureInPictureExitSerializer : KSerializer<PlayerEvent.PictureInPictureExit> {
    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureExit {
        val dec = decoder.beginStructure(descriptor)

        while (true) {
            // The descriptor has zero elements, so any index other than DECODE_DONE counts as an
            // unknown field and stops decoding.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                else -> throw UnknownFieldException(index)
            }
        }

        // Called after the loop so the decoder finishes reading the structure before the event is
        // created.
        dec.endStructure(descriptor)
        return PlayerEvent.PictureInPictureExit()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureExit) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    /**
     * No generated serializer is passed, so the descriptor holds only the serial name and an
     * element count of zero.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureExit",
        null,
        0,
    )
}
