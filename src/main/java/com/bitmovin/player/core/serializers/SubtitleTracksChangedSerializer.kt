/*
 * Serializes the SubtitleTracksChanged event as two required lists of SubtitleTrack, with the old
 * tracks at index 0 and the new tracks at index 1, and rebuilds the event from them. Each list is
 * written with a ListSerializer whose element serializer is contextual, so SubtitleTrack's
 * serializer must come from the serializers module of the encoder or decoder. deserialize tracks
 * the indices seen in a bit mask and fails if either list is absent; an empty list still counts as
 * present.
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleTracksChangedSerializer : KSerializer<SourceEvent.SubtitleTracksChanged>, GeneratedSerializer<SourceEvent.SubtitleTracksChanged> {
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTracksChanged) {
        val composite = encoder.beginStructure(descriptor)
        // A new ListSerializer is built for each element, and each track in it is handed to the
        // module's contextual serializer for SubtitleTrack as it is written.
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ListSerializer<SubtitleTrack>(
                elementSerializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            ),
            value = value.oldSubtitleTracks,
        )
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = ListSerializer<SubtitleTrack>(
                elementSerializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            ),
            value = value.newSubtitleTracks,
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTracksChanged {
        val decoder = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        decoder.decodeSequentially()
        var mask0 = 0
        // local0 holds the old tracks and local2 the new ones. previousValue hands in what an
        // earlier occurrence of the same index produced, or null the first time.
        var local0: List<SubtitleTrack>? = null
        var local2: List<SubtitleTrack>? = null
        main@ while (true) {
            val index = decoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@main
                0 -> {
                    local0 = decoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = ListSerializer<SubtitleTrack>(
                            elementSerializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                        ),
                        previousValue = local0,
                    )
                    // 0b1 marks the old tracks and 0b10 the new tracks; both present gives 0b11.
                    mask0 = mask0 or 0b1
                }
                1 -> {
                    local2 = decoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = ListSerializer<SubtitleTrack>(
                            elementSerializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                        ),
                        previousValue = local2,
                    )
                    mask0 = mask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        // Example: only newSubtitleTracks present gives mask0 = 0b10; 0b10 and 0b11 is 0b10, not
        // 0b11, so throwMissingFieldException names oldSubtitleTracks as missing.
        if (mask0 and 0b11 != 0b11) {
            throwMissingFieldException(mask0, 0b11, descriptor)
        }
        // The casts remove nullability only; reaching this line means both mask bits were set, so
        // both lists were decoded.
        return SourceEvent.SubtitleTracksChanged(
            oldSubtitleTracks = local0 as List<SubtitleTrack>,
            newSubtitleTracks = local2 as List<SubtitleTrack>,
        )
    }

    /**
     * The element names here are the encoded keys, and their order fixes the indices used by
     * serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = run {
        val elementsCount = 2
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.SourceEvent.SubtitleTracksChanged",
            generatedSerializer = this,
            elementsCount = elementsCount,
        ).also { descriptor ->
            descriptor.addElement(
                name = "oldSubtitleTracks",
                isOptional = false,
            )
            descriptor.addElement(
                name = "newSubtitleTracks",
                isOptional = false,
            )
        }
    }

    /**
     * The same two list serializers, in element order, read by the descriptor to describe each
     * element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer<SubtitleTrack>(
            elementSerializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
        ),
        ListSerializer<SubtitleTrack>(
            elementSerializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
        ),
    )
}
