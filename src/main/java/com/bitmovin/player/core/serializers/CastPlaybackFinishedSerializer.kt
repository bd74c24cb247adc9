/*
 * Reads and writes PlayerEvent.CastPlaybackFinished as an empty structure under a descriptor built
 * by hand with no elements. serialize calls beginStructure and then endStructure right away.
 * deserialize must call beginStructure first. It then asks for element indices until DECODE_DONE,
 * calls endStructure, and builds a new event. Any index the decoder hands back is rejected,
 * because the descriptor gives it no element to map to.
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
internal object CastPlaybackFinishedSerializer : KSerializer<PlayerEvent.CastPlaybackFinished> {
    /**
     * The serial name is the only thing the descriptor carries; it lists no elements.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastPlaybackFinished"
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPlaybackFinished {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        loop@ while (true) {
            when (val decodeElementIndex = input.decodeElementIndex(desc)) {
                // DECODE_DONE is the only way out of the loop without throwing.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> when (decodeElementIndex) {
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // endStructure has to pair with beginStructure, or the decoder stays inside the structure.
        input.endStructure(desc)
        // The returned event does not depend on the input, since nothing is read into it.
        return PlayerEvent.CastPlaybackFinished()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPlaybackFinished) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.endStructure(desc)
    }
}
