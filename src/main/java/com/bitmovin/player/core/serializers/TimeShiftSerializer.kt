/*
 * Serializer for PlayerEvent.TimeShift that encodes the doubles position and target as elements 0
 * and 1 and decodes them back. Decoding reads element indices in any order and records each one in
 * a bit mask. It fails if either element is missing, so both are required even though the locals
 * start at zero.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object TimeShiftSerializer : KSerializer<PlayerEvent.TimeShift> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShift") {
        element<Double>("position")
        element<Double>("target")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShift) = encoder.encodeStructure(descriptor) {
        encodeDoubleElement(descriptor, 0, value.position)
        encodeDoubleElement(descriptor, 1, value.target)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShift {
        var position = 0.0
        var target = 0.0
        // Bit 1 is set for position and bit 2 for target, so 3 means both were read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Order does not matter: target followed by position sets seen to 2 and then to 3.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        position = decodeDoubleElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        target = decodeDoubleElement(descriptor, index)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Both elements are required
        if ((seen and 3) != 3) {
            // For example, if only position was present, seen is 1 and 1 and 3 gives 1, so
            // decoding fails with a missing-field error instead of returning target as 0.0.
            throwMissingFieldException(seen, 3, descriptor)
        }

        return PlayerEvent.TimeShift(
            position,
            target,
        )
    }
}
