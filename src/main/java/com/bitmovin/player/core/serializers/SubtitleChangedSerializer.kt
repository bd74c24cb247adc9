/*
 * Converts SourceEvent.SubtitleChanged to and from a two-element structure, sourceSubtitle and
 * targetSubtitle, each a nullable SubtitleTrack. Each element is resolved through a
 * ContextualSerializer, so the format's serializers module must provide a serializer for
 * SubtitleTrack. Deserialization reads element indices until the end, tracks the arrived elements
 * in a bitmask, and throws the missing-field error unless both were seen. It then passes the two
 * values to the event constructor in index order. Serialization writes the event's old track at
 * index 0 and its new track at index 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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
internal object SubtitleChangedSerializer : KSerializer<SourceEvent.SubtitleChanged> {
    /**
     * Both element descriptors come from the contextual serializer, so the element shape depends
     * on the serializer registered for SubtitleTrack.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleChanged") {
        element("sourceSubtitle", ContextualSerializer(SubtitleTrack::class).descriptor)
        element("targetSubtitle", ContextualSerializer(SubtitleTrack::class).descriptor)
    }
    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleChanged = decoder.decodeStructure(descriptor) {
        var sourceSubtitle: SubtitleTrack? = null
        var targetSubtitle: SubtitleTrack? = null
        // Bit 1 marks sourceSubtitle and bit 2 marks targetSubtitle, so a complete input gives 3.
        var seen = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // A null value still sets the bit, so an explicitly null track counts as
                    // present.
                    sourceSubtitle = decodeNullableSerializableElement(descriptor, index, ContextualSerializer(SubtitleTrack::class), sourceSubtitle)
                    seen = seen or 1
                }
                1 -> {
                    targetSubtitle = decodeNullableSerializableElement(descriptor, index, ContextualSerializer(SubtitleTrack::class), targetSubtitle)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // For example, if only targetSubtitle arrives, seen is 2, and 2 and 3 is 2, so the
        // exception reports sourceSubtitle as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        SourceEvent.SubtitleChanged(sourceSubtitle, targetSubtitle)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleChanged) {
        encoder.encodeStructure(descriptor) {
            // oldSubtitleTrack goes to index 0 and newSubtitleTrack to index 1. This matches the
            // order deserialize passes the values to the constructor.
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), value.oldSubtitleTrack)
            encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(SubtitleTrack::class), value.newSubtitleTrack)
        }
    }
}
