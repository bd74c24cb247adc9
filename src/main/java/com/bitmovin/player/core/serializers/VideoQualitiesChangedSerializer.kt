/*
 * Serializes VideoQualitiesChanged as two list elements, oldVideoQualities at index 0 and
 * newVideoQualities at index 1. Each list holds VideoQuality items written through
 * ContextualSerializer, so the format's serializers module must supply a VideoQuality serializer.
 * Decoding gathers both lists in any order and rejects unknown indexes. It then fails with the
 * names of any lists that never appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object VideoQualitiesChangedSerializer: KSerializer<SourceEvent.VideoQualitiesChanged> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged") {
        // The same list serializer is built again in serialize and deserialize, and all four must
        // use the same element type so the descriptor matches what is written and read.
        element("oldVideoQualities", ListSerializer(ContextualSerializer(VideoQuality::class)).descriptor)
        element("newVideoQualities", ListSerializer(ContextualSerializer(VideoQuality::class)).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class)), value.oldVideoQualities)
            encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class)), value.newVideoQualities)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualitiesChanged {
        return decoder.decodeStructure(descriptor) {
            // A null local means the list was not seen, never that the payload held null, because
            // the list serializer is not nullable.
            var oldVideoQualities: List<VideoQuality>? = null
            var newVideoQualities: List<VideoQuality>? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> oldVideoQualities = decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class)), oldVideoQualities)
                    1 -> newVideoQualities = decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class)), newVideoQualities)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // An empty list counts as present. For example, input with only newVideoQualities: []
            // throws naming oldVideoQualities, while two empty lists decode into an event with two
            // empty lists.
            if (oldVideoQualities == null || newVideoQualities == null) {
                throw MissingFieldException(
                    listOfNotNull(
                        "oldVideoQualities".takeIf { oldVideoQualities == null },
                        "newVideoQualities".takeIf { newVideoQualities == null },
                    ),
                    descriptor.serialName,
                )
            }
            // The null check above lets both lists be smart-cast to non-null for the constructor.
            SourceEvent.VideoQualitiesChanged(oldVideoQualities, newVideoQualities)
        }
    }
}
