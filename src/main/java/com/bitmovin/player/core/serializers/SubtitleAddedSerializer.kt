/*
 * Converts the SubtitleAdded source event to and from a structure with a single subtitle element
 * holding the subtitle track. Each ContextualSerializer here has no fallback, so the format's
 * serializers module must supply one for SubtitleTrack. That serializer is needed for the
 * descriptor as well as for reading and writing. Decoding rejects unknown indices and input
 * without the subtitle element.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleAddedSerializer : KSerializer<SourceEvent.SubtitleAdded> {
    override val descriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleAdded"
    ) {
        // The element's descriptor is the contextual one, so it says nothing about the track's
        // fields; the actual structure is resolved from the module when encoding or decoding.
        element("subtitle", ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.subtitleTrack
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleAdded = decoder.decodeStructure(descriptor) {
        var subtitleTrack: SubtitleTrack? = null
        // Bit mask of the elements that were read
        var seen = 0

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    subtitleTrack = decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                        subtitleTrack
                    )
                    seen = seen or 1
                }
                DECODE_DONE -> break
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // With one element, seen is either 0 or 1; 0 means the subtitle element was absent and
        // raises a missing-field exception.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The mask check guarantees the track was assigned, and checkNotNull turns the nullable
        // local into the non-null constructor argument.
        return@decodeStructure SourceEvent.SubtitleAdded(checkNotNull(subtitleTrack))
    }
}
