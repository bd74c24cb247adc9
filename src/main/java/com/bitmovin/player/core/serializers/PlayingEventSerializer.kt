/*
 * Converts PlayerEvent.Playing to and from a serialization format as a structure with one required
 * double, time. Decoding loops over element indexes until the format signals the end, marks time
 * in a bit mask, and fails if time never arrived. Encoding always writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer for PlayerEvent.Playing : com.bitmovin.player.api.event.PlayerEvent
@OptIn(InternalSerializationApi::class)
object PlayingEventSerializer : KSerializer<PlayerEvent.Playing>, GeneratedSerializer<PlayerEvent.Playing> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Playing", this, 1).apply {
        // Not optional, so input without time is rejected rather than given a default.
        addElement("time", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer())

    override fun deserialize(decoder: Decoder): PlayerEvent.Playing {

        val descriptor = descriptor
        return decoder.decodeStructure(descriptor) {

            var bitMask0 = 0
            var local0 = 0.0

            // A repeated time key simply overwrites local0; any index other than 0 throws
            // UnknownFieldException.
            mainLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> {
                        when (index) {
                            0 -> {
                                local0 = decodeDoubleElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000001
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Mask 0b0000001 means element 0 was read. An empty structure leaves the mask at 0 and
            // throws before the 0.0 placeholder can reach the event.
            if (bitMask0 != 0b0000001) throwMissingFieldException(bitMask0, 0b0000001, descriptor)
            PlayerEvent.Playing(time = local0)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Playing) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}
