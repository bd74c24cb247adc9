/*
 * Converts the DurationChanged source event to and from a structure of two doubles, from at index
 * 0 and to at index 1. Serialization writes both elements in order. Deserialization accepts them
 * in any order the decoder reports, tracks them in a bit mask, and fails when either is absent.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DurationChangedSerializer : KSerializer<SourceEvent.DurationChanged> {
    /**
     * The serial name is the event's fully qualified class name, and the element order fixes the
     * indices both methods use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.DurationChanged"
    ) {
        element<Double>("from")
        element<Double>("to")
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DurationChanged) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.from)
            encodeDoubleElement(descriptor, 1, value.to)
        }
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var from = 0.0
        var to = 0.0
        // Bit mask of the elements that were read
        var seen = 0

        // Unknown indices throw a SerializationException rather than being skipped.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    from = decodeDoubleElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    to = decodeDoubleElement(descriptor, 1)
                    seen = seen or 2
                }
                DECODE_DONE -> break
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // Both bits are required: if only from is read, seen is 1, 1 and 3 is 1, and the exception
        // names to as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The 0.0 start values never reach the constructor, because of the check above.
        return@decodeStructure SourceEvent.DurationChanged(from, to)
    }
}
