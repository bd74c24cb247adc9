/*
 * Encodes and decodes SourceEvent.Load as a structure with one element, source. The source is
 * resolved contextually: a serializer registered for Source in the format's SerializersModule is
 * used if there is one, otherwise a polymorphic serializer for Source. Decoding reads index 0
 * until the end, rejects any other index, and requires source to appear. The descriptor,
 * deserialize and serialize all build the same ContextualSerializer, so the element shape they see
 * matches.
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

internal object SourceLoadSerializer : KSerializer<SourceEvent.Load> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(checkNotNull(SourceEvent.Load::class.qualifiedName)) {
            element(
                "source",
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()).descriptor,
            )
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Load = decoder.decodeStructure(descriptor) {
        var source: Source? = null
        var sourceRead = false
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index != 0) throw UnknownFieldException(index)
            // A new ContextualSerializer is built on each read. A repeated source element replaces
            // the earlier one and keeps sourceRead true.
            source = decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                source,
            )
            sourceRead = true
        }
        // An empty structure leaves sourceRead false, giving a MissingFieldException that names
        // source.
        if (!sourceRead) throw MissingFieldException("source", descriptor.serialName)
        SourceEvent.Load(source as Source)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Load) =
        encoder.encodeStructure(descriptor) {
            // Encoding goes through the same contextual lookup, so the module's Source serializer,
            // or the polymorphic fallback, decides the output shape.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source,
            )
        }
}
