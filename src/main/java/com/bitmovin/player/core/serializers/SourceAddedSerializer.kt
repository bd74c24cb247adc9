/*
 * Converts PlayerEvent.SourceAdded to and from a structure with two required elements: the added
 * Source and its integer index. deserialize reads elements in whatever order the decoder reports
 * them, sets one bit per element and builds the event only when both bits are set. serialize
 * writes source first and then index. Source goes through a ContextualSerializer, which the
 * serializers module can replace. Its fallback is polymorphic Source handling, which needs Source
 * subtypes registered in that module. deserialize, serialize and childSerializers all make this
 * same serializer choice, so the three must stay in step.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SourceAddedSerializer : KSerializer<PlayerEvent.SourceAdded>, GeneratedSerializer<PlayerEvent.SourceAdded> {

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.SourceAdded {
        val dec = decoder.beginStructure(descriptor)

        var bitMask0 = 0
        // The underscore names keep these locals separate from the index variable bound in the
        // when expression.
        var _source: Source? = null
        // 0 is only a starting value. The presence check below stops it from being used when the
        // element is absent.
        var _index = 0

        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    _source = dec.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(
                            Source::class,
                            PolymorphicSerializer(Source::class),
                            typeArgumentsSerializers = emptyArray(),
                        ),
                        _source,
                    )
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    _index = dec.decodeIntElement(descriptor, index)
                    // Bit 1 marks index and bit 0 marks source.
                    bitMask0 = bitMask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        // Example: input with source but no index leaves bitMask0 at 0b01, which fails the 0b11
        // comparison and throws a missing-field exception for index. An index of 0 that is
        // actually present sets its bit and passes the check.
        if ((bitMask0 and 0b11) != 0b11) {
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }

        return PlayerEvent.SourceAdded(
            source = _source as Source,
            index = _index,
        )
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceAdded) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    Source::class,
                    PolymorphicSerializer(Source::class),
                    typeArgumentsSerializers = emptyArray(),
                ),
                value.source,
            )
            // Written after source so the encoding order matches the descriptor's element order.
            encodeIntElement(descriptor, 1, value.index)
        }.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.SourceAdded",
        this,
        2,
    ).also {
        it.addElement("source", false)
        it.addElement("index", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(
            Source::class,
            PolymorphicSerializer(Source::class),
            typeArgumentsSerializers = emptyArray(),
        ),
        Int.serializer(),
    )
}
