/*
 * Converts SourceEvent.SubtitleTrackAdded to and from a structure with one field, "subtitle",
 * holding the added SubtitleTrack. The track is encoded and decoded through a
 * ContextualSerializer, which finds the concrete serializer in the format's serializers module at
 * run time. Decoding accepts only index 0 and requires it to be present. Encoding writes that one
 * element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import android.support.v4.media.SharedCalls
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleTrackAddedSerializer : KSerializer<SourceEvent.SubtitleTrackAdded>, GeneratedSerializer<SourceEvent.SubtitleTrackAdded> {
    override val descriptor: SerialDescriptor = SharedCalls.descriptorWithFirstElement(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded",
        this,
        1,
        "subtitle",
        false
    )

    /**
     * With a null fallback, a format whose module registers no contextual serializer for
     * SubtitleTrack cannot process this event.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ContextualSerializer(SubtitleTrack::class, null, emptyArray()))

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackAdded {
        // Only bit 1 is used, and it is set once the subtitle element has been read.
        var seen = 0
        var subtitleTrack: SubtitleTrack? = null
        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        subtitleTrack = decodeSerializableElement(descriptor, index, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), subtitleTrack)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // An empty structure leaves seen at 0, and 0 and 1 is 0, so the missing-field exception is
        // thrown instead of building an event with no track.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The mask check guarantees that index 0 was decoded, and a non-nullable serializer
        // assigned the track.
        return SourceEvent.SubtitleTrackAdded(subtitleTrack!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackAdded) {
        encoder.encodeStructure(descriptor) {
            // The element is written under the descriptor name "subtitle", not under the property
            // name subtitleTrack.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), value.subtitleTrack)
        }
    }
}
