/*
 * Converts PlayerEvent.Active to and from any kotlinx.serialization format through a hand-built
 * descriptor that declares no elements. Both directions open a structure and close it again.
 * Writing puts nothing in between. Reading loops over element indices until the decoder reports
 * the end, then returns a fresh event. The file-level suppression lets the compiler accept
 * references it would otherwise report as invisible.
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
internal object ActiveEventSerializer : KSerializer<PlayerEvent.Active> {
    /**
     * Only the serial name is set, so the descriptor has zero elements and no index from the
     * decoder can match one.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Active"
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.Active {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        loop@ while (true) {
            when (val decodeElementIndex = input.decodeElementIndex(desc)) {
                // An empty input, such as {} in JSON, reaches DECODE_DONE on the first pass.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> when (decodeElementIndex) {
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // Closing only after the loop lets the decoder consume the end of the structure before the
        // value is returned.
        input.endStructure(desc)
        return PlayerEvent.Active()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Active) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Nothing is encoded between begin and end, so JSON output is {}.
        output.endStructure(desc)
    }
}
