/*
 * Encodes and decodes SourceEvent.Loaded as a structure with the single element source. The
 * serializer for that element comes from the format's SerializersModule when one is registered for
 * Source, and otherwise from a polymorphic Source serializer. Decoding loops until the end,
 * rejects indices other than 0, and fails if source is missing. Serialize and deserialize
 * construct the same ContextualSerializer that the descriptor uses, so reading and writing stay
 * aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object SourceLoadedSerializer : KSerializer<SourceEvent.Loaded> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(checkNotNull(SourceEvent.Loaded::class.qualifiedName)) {
            element(
                "source",
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()).descriptor,
            )
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Loaded = decoder.decodeStructure(descriptor) {
        var source: Source? = null
        var sourceRead = false
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index != 0) throw UnknownFieldException(index)
            // If source appears more than once, the last value read is kept.
            source = decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                source,
            )
            sourceRead = true
        }
        // A structure with no elements ends the loop immediately, so decoding fails with a
        // MissingFieldException for source.
        if (!sourceRead) throw MissingFieldException("source", descriptor.serialName)
        SourceEvent.Loaded(source as Source)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Loaded) = encoder.encodeStructure(descriptor) {
        // Writing uses the same contextual resolution, so a module-registered Source serializer or
        // the polymorphic fallback controls the output.
        encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
            value.source,
        )
    }
}
