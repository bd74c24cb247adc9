/*
 * Serializes the Paused event as a structure with one required Double element, time, and rebuilds
 * the event from that element. deserialize records in a bit mask which elements it has seen and
 * fails if time never appeared. The descriptor is given this object as its generated serializer,
 * so its element layout comes from childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PausedSerializer : KSerializer<PlayerEvent.Paused>, GeneratedSerializer<PlayerEvent.Paused> {
    override fun serialize(encoder: Encoder, value: PlayerEvent.Paused) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeDoubleElement(
            descriptor = descriptor,
            index = 0,
            value = value.time,
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Paused {
        val decoder = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        decoder.decodeSequentially()
        var mask0 = 0
        // Placeholder until time is decoded; it is returned only if bit 0 of mask0 has been set.
        var local0 = 0.0
        var notInit1 = true
        while (notInit1) {
            val dstIndex1 = decoder.decodeElementIndex(descriptor)
            when (dstIndex1) {
                -1 -> notInit1 = false
                0 -> {
                    local0 = decoder.decodeDoubleElement(
                        descriptor = descriptor,
                        index = 0,
                    )
                    // Marks time as present. A repeated time key sets the same bit again, and the
                    // later value wins.
                    mask0 = mask0 or 0b1
                }
                else -> throw UnknownFieldException(dstIndex1)
            }
        }
        decoder.endStructure(descriptor)
        // Example: input without time leaves mask0 = 0; 0 and 0b1 is 0, not 0b1, so
        // throwMissingFieldException reports time as missing.
        if (mask0 and 0b1 != 0b1) {
            throwMissingFieldException(mask0, 0b1, descriptor)
        }
        return PlayerEvent.Paused(
            time = local0,
        )
    }

    override val descriptor: SerialDescriptor = run {
        val elementsCount = 1
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.PlayerEvent.Paused",
            generatedSerializer = this,
            elementsCount = elementsCount,
        ).also { descriptor ->
            descriptor.addElement(
                name = "time",
                isOptional = false,
            )
        }
    }

    /**
     * Order must match the descriptor's element indices: index 0, time, is a Double.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
    )
}
