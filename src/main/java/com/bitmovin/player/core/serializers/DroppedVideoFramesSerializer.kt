/*
 * Converts a DroppedVideoFrames event to and from a two-element structure: an Int dropped-frame
 * count at index 0 and a Double elapsed time at index 1. Encoding writes both elements every time.
 * Decoding reads them in any order and marks each one in a bitmask. It rejects input that lacks
 * either element before it builds the event.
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

internal object DroppedVideoFramesSerializer : KSerializer<PlayerEvent.DroppedVideoFrames> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DroppedVideoFrames") {
            element<Int>("droppedFrames")
            element<Double>("elapsedTime")
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DroppedVideoFrames) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.droppedFrames)
            encodeDoubleElement(descriptor, 1, value.elapsedTime)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.DroppedVideoFrames = decoder.decodeStructure(descriptor) {
        var seen = 0
        // These zeros are only starting values; the check below ensures both are overwritten from
        // the input, so a decoded zero came from the data.
        var droppedFrames = 0
        var elapsedTime = 0.0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    droppedFrames = decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    elapsedTime = decodeDoubleElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // both fields are required
        if ((seen and 3) != 3) {
            // For example, input with only droppedFrames gives seen 1, and 1 and 3 is 1 rather
            // than 3, so elapsedTime is reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedTime)
    }
}
