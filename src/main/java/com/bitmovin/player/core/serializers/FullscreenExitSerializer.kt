/*
 * Encodes and decodes the FullscreenExit event, which carries no fields. serialize emits an empty
 * structure. deserialize reads up to the end marker and then builds a new event. The descriptor
 * declares zero elements and no generated serializer, so the element loop has only one valid
 * outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FullscreenExitSerializer : KSerializer<PlayerEvent.FullscreenExit> {
    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenExit) {
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenExit {
        val decoder = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        decoder.decodeSequentially()
        var notInit1 = true
        while (notInit1) {
            // A result of -1 ends the loop. Since no element is declared, any other index is an
            // unexpected field and throws UnknownFieldException.
            val dstIndex1 = decoder.decodeElementIndex(descriptor)
            when (dstIndex1) {
                -1 -> notInit1 = false
                else -> throw UnknownFieldException(dstIndex1)
            }
        }
        // endStructure follows the loop so the decoder has left the empty object before the event
        // is returned.
        decoder.endStructure(descriptor)
        return PlayerEvent.FullscreenExit()
    }

    override val descriptor: SerialDescriptor = run {
        val elementsCount = 0
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.PlayerEvent.FullscreenExit",
            generatedSerializer = null,
            elementsCount = elementsCount,
        )
    }
}
