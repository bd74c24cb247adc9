/*
 * Converts PlayerEvent.SourceRemoved to and from a serialization format as a structure holding the
 * removed source and an int index, both required. The Source element goes through a contextual
 * serializer, so the serializers module of the encoder or decoder decides how a Source is written.
 * When no serializer is registered there, it falls back to polymorphic handling keyed on the
 * runtime subtype. Decoding gathers both elements in any order, checks a two-bit mask, then builds
 * the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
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

// Serializer for PlayerEvent.SourceRemoved : com.bitmovin.player.api.event.PlayerEvent
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SourceRemovedSerializer : KSerializer<PlayerEvent.SourceRemoved>, GeneratedSerializer<PlayerEvent.SourceRemoved> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceRemoved", this, 2).apply {
        addElement("source", isOptional = false)
        addElement("index", isOptional = false)
    }

    /**
     * The same contextual serializer is built again in deserialize and serialize. All three places
     * must agree, or reading and writing would use different Source representations.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
        Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceRemoved {

        val descriptor = descriptor
        return decoder.decodeStructure(descriptor) {

            var bitMask0 = 0
            // Null until element 0 is read; the mask check guarantees that the cast to Source
            // below sees a decoded value.
            var local0: Source? = null
            var local1 = 0

            mainLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> {
                        when (index) {
                            0 -> {
                                local0 = decodeSerializableElement(descriptor, index, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), local0)
                                bitMask0 = bitMask0 or 0x00000001
                            }
                            1 -> {
                                local1 = decodeIntElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000002
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Both bits must be set, 0b11. For example, input with only index gives 0b10 and
            // throws a missing-field error naming source.
            if (bitMask0 != 0b0000011) throwMissingFieldException(bitMask0, 0b0000011, descriptor)
            PlayerEvent.SourceRemoved(
                source = local0 as Source,
                index = local1
            )
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceRemoved) {
        encoder.encodeStructure(descriptor) {
            // A Source serializer registered in the module takes precedence; without one, the
            // polymorphic fallback writes the concrete subtype.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), value.source)
            encodeIntElement(descriptor, 1, value.index)
        }
    }
}
