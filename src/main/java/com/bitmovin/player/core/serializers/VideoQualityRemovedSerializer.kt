/*
 * Serializes the VideoQualityRemoved event as a structure with one required element, videoQuality,
 * and rebuilds the event from it. The quality is written and read through a ContextualSerializer,
 * so VideoQuality's serializer must be registered in the serializers module in use. deserialize
 * loops over element indices until the end marker. It fails if videoQuality never appeared or if
 * an unknown index arrives.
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
internal object VideoQualityRemovedSerializer : KSerializer<SourceEvent.VideoQualityRemoved>, GeneratedSerializer<SourceEvent.VideoQualityRemoved> {
    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityRemoved) {
        val composite = encoder.beginStructure(descriptor)
        // A non-nullable element write: the contextual serializer for VideoQuality is looked up in
        // the encoder's module and throws SerializationException if none is registered.
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value = value.videoQuality,
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityRemoved {
        val decoder = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        decoder.decodeSequentially()
        var mask0 = 0
        // Stays null until index 0 is decoded; if the key repeats, previousValue passes in the
        // earlier result.
        var local0: VideoQuality? = null
        var notInit1 = true
        // notInit1 is the stop flag, cleared only when decodeElementIndex returns -1.
        while (notInit1) {
            val dstIndex1 = decoder.decodeElementIndex(descriptor)
            when (dstIndex1) {
                -1 -> notInit1 = false
                0 -> {
                    local0 = decoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                        previousValue = local0,
                    )
                    mask0 = mask0 or 0b1
                }
                else -> throw UnknownFieldException(dstIndex1)
            }
        }
        decoder.endStructure(descriptor)
        // Example: an empty object leaves mask0 = 0; 0 and 0b1 is 0, not 0b1, so
        // throwMissingFieldException reports videoQuality.
        if (mask0 and 0b1 != 0b1) {
            throwMissingFieldException(mask0, 0b1, descriptor)
        }
        // The cast only strips nullability; the mask check guarantees local0 was assigned.
        return SourceEvent.VideoQualityRemoved(
            videoQuality = local0 as VideoQuality,
        )
    }

    override val descriptor: SerialDescriptor = run {
        val elementsCount = 1
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved",
            generatedSerializer = this,
            elementsCount = elementsCount,
        ).also { descriptor ->
            descriptor.addElement(
                name = "videoQuality",
                isOptional = false,
            )
        }
    }

    /**
     * A single entry matching index 0, used by the descriptor to describe videoQuality.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(VideoQuality::class, null, emptyArray()),
    )
}
