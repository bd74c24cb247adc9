/*
 * Hand-written serializer that writes a SourceEvent.AudioQualityRemoved as a one-element structure
 * and reads it back. The audioQuality element goes through a ContextualSerializer, so the actual
 * AudioQuality encoding is looked up in the serializers module at runtime. The descriptor,
 * serialize and deserialize must all agree that this element sits at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualityRemovedSerializer : KSerializer<SourceEvent.AudioQualityRemoved> {
    /**
     * Element 0 is the only element, and its descriptor comes from the contextual serializer
     * rather than a fixed one.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved") {
        element("audioQuality", ContextualSerializer(AudioQuality::class, null, emptyArray()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityRemoved) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.audioQuality)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityRemoved {
        var audioQuality: AudioQuality? = null
        // Bit mask of decoded elements, where bit 1 marks audioQuality.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements are read until DECODE_DONE, and any index other than 0 is rejected as
                // an unknown field.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The current value is passed to the decoder as the previous value for
                        // this element.
                        audioQuality = decodeSerializableElement(descriptor, index, ContextualSerializer(AudioQuality::class, null, emptyArray()), audioQuality)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The audio quality element is required
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The cast is needed because the local is nullable; the seen check above guarantees that
        // element 0 was decoded.
        return SourceEvent.AudioQualityRemoved(audioQuality as AudioQuality)
    }
}
