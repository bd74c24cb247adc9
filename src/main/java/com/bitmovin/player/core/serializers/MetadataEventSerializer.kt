/*
 * Converts a PlayerEvent.Metadata to and from a structure with two required elements: "metadata"
 * at index 0, resolved through a contextual serializer, and the string "type" at index 1.
 * deserialize accepts the elements in any order and tracks which ones were seen in a bit mask.
 * write always emits index 0 before index 1. The element order in the descriptor, the indices in
 * both methods and the bits in the mask must stay in step. serialize only forwards to write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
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
internal object MetadataEventSerializer : KSerializer<PlayerEvent.Metadata>, GeneratedSerializer<PlayerEvent.Metadata> {
    override val descriptor: SerialDescriptor = run {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.Metadata",
            this,
            2,
        )
        // Both elements pass false, so neither is optional.
        pluginGeneratedSerialDescriptor.addElement(
            "metadata",
            false,
        )
        pluginGeneratedSerialDescriptor.addElement(
            "type",
            false,
        )
        pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(Metadata::class, null, emptyArray()),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.Metadata {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        compositeDecoder.decodeSequentially()
        var readingElements = 1
        // Bit mask of the elements read so far
        var seenFields = 0
        // Despite its name, this holds the decoded "type" string, while nullableSerializer2 holds
        // the Metadata.
        var nullableSerializer: String? = null
        var nullableSerializer2: Any? = null
        while (readingElements != 0) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                readingElements = 0
            } else if (index != 0) {
                if (index == 1) {
                    nullableSerializer = compositeDecoder.decodeStringElement(descriptor, 1)
                    // Bit value 2 marks "type", and "metadata" uses bit value 1.
                    seenFields = seenFields or 2
                } else {
                    throw UnknownFieldException(index)
                }
            } else {
                nullableSerializer2 = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(Metadata::class, null, emptyArray()),
                    nullableSerializer2,
                )
                seenFields = seenFields or 1
            }
        }
        compositeDecoder.endStructure(descriptor)

        // Mask 3 needs both bits; for example, input with only "type" gives seenFields 2, 2 and 3
        // is 2, and the call throws for the missing "metadata".
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(
                seenFields,
                3,
                descriptor,
            )
        }
        // The constructor takes metadata, then type, and the check above ensures both were
        // assigned before the cast and the !!.
        return PlayerEvent.Metadata(
            nullableSerializer2 as Metadata,
            nullableSerializer!!,
        )
    }

    fun write(encoder: Encoder, value: PlayerEvent.Metadata) {
        val descriptor = descriptor
        val serialMode = encoder.beginStructure(descriptor)
        val nullableSerializer = ContextualSerializer(Metadata::class, null, emptyArray())
        val value3 = value.metadata
        serialMode.encodeSerializableElement(
            descriptor,
            0,
            nullableSerializer,
            value3,
        )
        // Written as a plain string element, which matches decodeStringElement when reading it
        // back.
        val value2 = value.type
        serialMode.encodeStringElement(
            descriptor,
            1,
            value2,
        )
        serialMode.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Metadata) {
        write(encoder, value)
    }
}
