/*
 * Converts PlayerEvent.CastStart, which has no fields, to and from an empty structure. serialize
 * only opens and closes the structure, and deserialize builds a new event once the decoder reports
 * DECODE_DONE.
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
internal object CastStartSerializer : KSerializer<PlayerEvent.CastStart> {
    override fun deserialize(decoder: Decoder): PlayerEvent.CastStart {
        val dec = decoder.beginStructure(descriptor)
        while (true) {
            // The descriptor declares no elements, so any index the decoder reports is rejected
            // with UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        return PlayerEvent.CastStart()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStart) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    /**
     * Declares zero elements and no generated serializer, so formats see an empty class under this
     * serial name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastStart",
        null,
        0,
    )
}
