/*
 * Writes the cast-stopped event as an empty structure and reads it back only when that structure
 * contains no elements. The descriptor declares zero elements and has no generated-serializer
 * link. Each decode builds a new CastStopped, because the event carries no fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CastStoppedSerializer : KSerializer<PlayerEvent.CastStopped> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastStopped", null, 0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStopped {
        val cSource = decoder.beginStructure(descriptor).also { it.decodeSequentially() }
        var i = 1
        while (i != -1) {
            // With zero declared elements, any index other than -1 has no branch and raises
            // UnknownFieldException with that index.
            when (val index = cSource.decodeElementIndex(descriptor)) {
                -1 -> i = -1

                else -> throw UnknownFieldException(index)
            }
        }
        cSource.endStructure(descriptor)
        return PlayerEvent.CastStopped()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStopped) {
        // Opening and closing the structure with nothing in between produces the empty form that
        // deserialize expects.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
