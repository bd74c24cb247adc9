/*
 * Converts PlayerEvent.Play to and from a structure with one required Double element, time.
 * deserialize reads elements until DECODE_DONE, records each one in a bit mask and rejects input
 * that lacked time. serialize always writes the value.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PlaySerializer : KSerializer<PlayerEvent.Play>, GeneratedSerializer<PlayerEvent.Play> {
    override fun deserialize(decoder: Decoder): PlayerEvent.Play {
        val dec = decoder.beginStructure(descriptor)

        var bitMask0 = 0
        // 0.0 is only a starting value. The presence check below keeps it from ever reaching the
        // event.
        var time = 0.0

        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    time = dec.decodeDoubleElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        // Example: an empty structure leaves bitMask0 at 0. 0 and 0b1 is 0, which differs from
        // 0b1, so a missing-field exception is thrown for time instead of returning a Play event
        // at 0.0.
        if ((bitMask0 and 0b1) != 0b1) {
            throwMissingFieldException(bitMask0, 0b1, descriptor)
        }

        return PlayerEvent.Play(
            time = time,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Play) {
        encoder.beginStructure(descriptor).apply {
            // Written as a primitive double at index 0, which matches Double.serializer in
            // childSerializers.
            encodeDoubleElement(descriptor, 0, value.time)
        }.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Play",
        this,
        1,
    ).also {
        it.addElement("time", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
    )
}
