/*
 * Writes and reads the CastPaused event as an empty structure. serialize opens and closes it with
 * nothing inside. deserialize accepts only the end marker and then builds a fresh event. The
 * hand-built descriptor declares zero elements, so no field index is valid.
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
internal object CastPausedSerializer : KSerializer<PlayerEvent.CastPaused> {
    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPaused) {
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPaused {
        val decoder = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        decoder.decodeSequentially()
        var notInit1 = true
        while (notInit1) {
            val dstIndex1 = decoder.decodeElementIndex(descriptor)
            // decodeElementIndex returns -1 when the structure ends. Any other index means the
            // input carries a field this event does not have, so decoding fails with
            // UnknownFieldException.
            when (dstIndex1) {
                -1 -> notInit1 = false
                else -> throw UnknownFieldException(dstIndex1)
            }
        }
        decoder.endStructure(descriptor)
        // Nothing is taken from the input, so every decoded CastPaused is a newly constructed
        // default instance.
        return PlayerEvent.CastPaused()
    }

    override val descriptor: SerialDescriptor = run {
        val elementsCount = 0
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.PlayerEvent.CastPaused",
            generatedSerializer = null,
            elementsCount = elementsCount,
        )
    }
}
