/*
 * Serializes PlayerEvent.Muted as a structure that carries no fields, using a plugin-style
 * descriptor with zero elements and no generated serializer attached. Decoding accepts only an
 * empty structure and returns a new Muted instance. Encoding opens and closes the structure with
 * nothing inside.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object MutedSerializer : KSerializer<PlayerEvent.Muted> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.Muted",
        generatedSerializer = null,
        elementsCount = 0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.Muted {
        return decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                // With zero elements declared, any index other than the end marker -1 is unknown
                // and is rejected with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            // The event is built inside decodeStructure, so the structure is ended before the
            // value is returned.
            PlayerEvent.Muted()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Muted) {
        // The empty block still emits the structure's begin and end, for example {} in JSON.
        encoder.encodeStructure(descriptor) {}
    }

}
