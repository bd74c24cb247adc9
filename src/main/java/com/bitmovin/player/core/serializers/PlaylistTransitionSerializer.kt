/*
 * Converts PlayerEvent.PlaylistTransition to and from a structure of two required sources, from
 * and to. The two elements use different serializers. from is polymorphic over Source at every
 * call. to first looks for a contextual Source serializer in the format's module and falls back to
 * the same polymorphic one, so a contextual registration changes only to. deserialize gathers both
 * elements in any order, requires both bits, then casts them to Source; encodeValue writes both
 * unconditionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PlaylistTransitionSerializer : KSerializer<PlayerEvent.PlaylistTransition>, GeneratedSerializer<PlayerEvent.PlaylistTransition> {
    override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition", this, 2).apply {
          addElement("from", false)
          addElement("to", false)
    }
    override fun childSerializers() : Array<KSerializer<*>> {
        // The order must match the descriptor and the serializers used in deserialize and
        // encodeValue: index 0 is polymorphic and index 1 is contextual.
        return arrayOf(PolymorphicSerializer(Source::class), ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()))
    }
    override fun deserialize(decoder : Decoder) : PlayerEvent.PlaylistTransition {
        val local_descriptor : SerialDescriptor = descriptor
        val input : CompositeDecoder = decoder.beginStructure(local_descriptor)
        var index : Int
        var decoding : Boolean = true
        // bit n is set once element n has been decoded
        var b : Int = 0
        var from : Source? = null
        var to : Source? = null
        while (decoding) {
            index = input.decodeElementIndex(local_descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // Polymorphic decoding needs the concrete Source subclass to be registered for
                    // polymorphism in the format's module.
                    from = input.decodeSerializableElement(local_descriptor, 0, PolymorphicSerializer(Source::class), from)
                    b = b or 1
                }
                1 -> {
                    to = input.decodeSerializableElement(local_descriptor, 1, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), to)
                    b = b or 2
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(local_descriptor)
        // Mask 3 covers both bits. With only from present, b is 1 and b and 3 is 1, so a
        // missing-field error for to is thrown.
        if (3 != (b and 3)) {
            throwMissingFieldException(b, 3, descriptor)
        }
        // The casts rely on the check above, which ensures both locals were assigned by decoding.
        return PlayerEvent.PlaylistTransition(from = from as Source, to = to as Source)
    }
    override fun serialize(encoder : Encoder, obj : PlayerEvent.PlaylistTransition) : Unit {
        encodeValue(encoder, obj)
    }
    fun encodeValue(encoder : Encoder, obj : PlayerEvent.PlaylistTransition) : Unit {
        val local_descriptor : SerialDescriptor = descriptor
        val output : CompositeEncoder = encoder.beginStructure(local_descriptor)
        output.encodeSerializableElement(local_descriptor, 0, PolymorphicSerializer(Source::class), obj.from)
        // to may be written by a contextual serializer, so its encoded form can differ from that
        // of from.
        output.encodeSerializableElement(local_descriptor, 1, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), obj.to)
        output.endStructure(local_descriptor)
    }
}
