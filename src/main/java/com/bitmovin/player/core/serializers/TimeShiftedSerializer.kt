/*
 * Encodes and decodes PlayerEvent.TimeShifted as a structure with no elements. Serialize writes an
 * empty structure. Deserialize accepts only a structure that ends at once, and then builds a new
 * event. The file-level Suppress lets the code reference library members that the compiler would
 * otherwise reject as not visible.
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

internal object TimeShiftedSerializer : KSerializer<PlayerEvent.TimeShifted> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(checkNotNull(PlayerEvent.TimeShifted::class.qualifiedName)) {}

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShifted = decoder.decodeStructure(descriptor) {
        // the event has no elements, so anything but the end of the structure is unknown
        val index = decodeElementIndex(descriptor)
        // The event is built only when the first index read is DECODE_DONE. Any other index is
        // reported as an UnknownFieldException.
        if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
        PlayerEvent.TimeShifted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShifted) =
        encoder.encodeStructure(descriptor) {}
}
