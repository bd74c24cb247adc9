/*
 * Serializes the VideoQualityChanged event as a structure of two VideoQuality elements and
 * rebuilds the event from them. The encoded names differ from the property names: oldVideoQuality
 * is written as sourceQuality at index 0, and newVideoQuality as targetQuality at index 1. Both go
 * through a ContextualSerializer, so the serializers module must provide VideoQuality's
 * serializer. deserialize fails unless both indices appear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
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
internal object VideoQualityChangedSerializer : KSerializer<SourceEvent.VideoQualityChanged>, GeneratedSerializer<SourceEvent.VideoQualityChanged> {
    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityChanged) {
        val composite = encoder.beginStructure(descriptor)
        // encodeNullableSerializableElement writes a null quality as a null value instead of
        // passing it to the contextual serializer.
        composite.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value = value.oldVideoQuality,
        )
        composite.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value = value.newVideoQuality,
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityChanged {
        val decoder = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        decoder.decodeSequentially()
        var mask0 = 0
        // local0 collects the sourceQuality element and local2 the targetQuality element; each
        // stays null until its index arrives.
        var local0: VideoQuality? = null
        var local2: VideoQuality? = null
        main@ while (true) {
            val index = decoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@main
                0 -> {
                    local0 = decoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                        previousValue = local0,
                    )
                    // Bit 0b1 stands for index 0 and 0b10 for index 1. A repeated key sets the
                    // same bit again, and the later value wins.
                    mask0 = mask0 or 0b1
                }
                1 -> {
                    local2 = decoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                        previousValue = local2,
                    )
                    mask0 = mask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        // Example: input with only sourceQuality gives mask0 = 0b01, which stays 0b01 when masked
        // with 0b11, so targetQuality is reported missing.
        if (mask0 and 0b11 != 0b11) {
            throwMissingFieldException(mask0, 0b11, descriptor)
        }
        // Index order maps the elements back to properties: index 0 becomes oldVideoQuality and
        // index 1 becomes newVideoQuality.
        return SourceEvent.VideoQualityChanged(
            oldVideoQuality = local0 as VideoQuality,
            newVideoQuality = local2 as VideoQuality,
        )
    }

    /**
     * These names appear in the encoded output; renaming them changes the encoded form but not the
     * event's properties.
     */
    override val descriptor: SerialDescriptor = run {
        val elementsCount = 2
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged",
            generatedSerializer = this,
            elementsCount = elementsCount,
        ).also { descriptor ->
            descriptor.addElement(
                name = "sourceQuality",
                isOptional = false,
            )
            descriptor.addElement(
                name = "targetQuality",
                isOptional = false,
            )
        }
    }

    /**
     * One contextual serializer per element, in index order, used by the descriptor to describe
     * both qualities.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(VideoQuality::class, null, emptyArray()),
        ContextualSerializer(VideoQuality::class, null, emptyArray()),
    )
}
