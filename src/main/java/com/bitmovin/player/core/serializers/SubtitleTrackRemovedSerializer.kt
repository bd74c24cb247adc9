/*
 * Serializes the SubtitleTrackRemoved event as a structure with one element, subtitle, which holds
 * the removed track. The track itself goes through ContextualSerializer, which looks up a
 * SubtitleTrack serializer in the format's serializers module, so a format without one registered
 * fails on both encode and decode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object SubtitleTrackRemovedSerializer: KSerializer<SourceEvent.SubtitleTrackRemoved> {
    /**
     * The serial name "subtitle" differs from the property subtitleTrack. The descriptor, the
     * MissingFieldException message and any payload producer must all use "subtitle".
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved") {
        element("subtitle", ContextualSerializer(SubtitleTrack::class).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), value.subtitleTrack)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackRemoved {
        return decoder.decodeStructure(descriptor) {
            var subtitleTrack: SubtitleTrack? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // The element serializer is not nullable, so a decoded value is never null
                    // here.
                    0 -> subtitleTrack = decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), subtitleTrack)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // Because of that, null here can only mean the subtitle key never appeared, and an
            // empty structure throws naming "subtitle".
            if (subtitleTrack == null) {
                throw MissingFieldException("subtitle", descriptor.serialName)
            }
            // The null check above lets subtitleTrack be smart-cast to non-null for the
            // constructor.
            SourceEvent.SubtitleTrackRemoved(subtitleTrack)
        }
    }
}
