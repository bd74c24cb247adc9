/*
 * Serializes the Seek event as a structure with two required SeekPosition elements, from at index
 * 0 and to at index 1, and rebuilds the event from them. Each element goes through a
 * ContextualSerializer, so the serializers module of the encoder or decoder must supply
 * SeekPosition's serializer. deserialize tracks which indices it has read in a two-bit mask and
 * fails if either one is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SeekSerializer : KSerializer<PlayerEvent.Seek>, GeneratedSerializer<PlayerEvent.Seek> {
    override fun serialize(encoder: Encoder, value: PlayerEvent.Seek) {
        val composite = encoder.beginStructure(descriptor)
        // ContextualSerializer looks up SeekPosition's serializer in the encoder's serializers
        // module at run time. With no registration and a null fallback, it throws
        // SerializationException.
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ContextualSerializer(SeekPosition::class, null, emptyArray()),
            value = value.from,
        )
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = ContextualSerializer(SeekPosition::class, null, emptyArray()),
            value = value.to,
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Seek {
        val decoder = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        decoder.decodeSequentially()
        var mask0 = 0
        // local0 holds from and local2 holds to. Both start null, and previousValue passes in
        // whatever an earlier occurrence of the same index produced.
        var local0: SeekPosition? = null
        var local2: SeekPosition? = null
        main@ while (true) {
            val index = decoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@main
                0 -> {
                    local0 = decoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = ContextualSerializer(SeekPosition::class, null, emptyArray()),
                        previousValue = local0,
                    )
                    // Bit 0b1 records from and 0b10 records to, so having both gives 0b11.
                    mask0 = mask0 or 0b1
                }
                1 -> {
                    local2 = decoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = ContextualSerializer(SeekPosition::class, null, emptyArray()),
                        previousValue = local2,
                    )
                    mask0 = mask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        // Example: input with only from gives mask0 = 0b01; 0b01 and 0b11 is 0b01, not 0b11, so
        // the missing to is reported.
        if (mask0 and 0b11 != 0b11) {
            throwMissingFieldException(mask0, 0b11, descriptor)
        }
        // The casts only drop nullability; reaching this point means both mask bits were set.
        return PlayerEvent.Seek(
            from = local0 as SeekPosition,
            to = local2 as SeekPosition,
        )
    }

    override val descriptor: SerialDescriptor = run {
        val elementsCount = 2
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.PlayerEvent.Seek",
            generatedSerializer = this,
            elementsCount = elementsCount,
        ).also { descriptor ->
            descriptor.addElement(
                name = "from",
                isOptional = false,
            )
            descriptor.addElement(
                name = "to",
                isOptional = false,
            )
        }
    }

    /**
     * Listed in element order. PluginGeneratedSerialDescriptor, given this object as
     * generatedSerializer, takes its element descriptors from here.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(SeekPosition::class, null, emptyArray()),
        ContextualSerializer(SeekPosition::class, null, emptyArray()),
    )
}
