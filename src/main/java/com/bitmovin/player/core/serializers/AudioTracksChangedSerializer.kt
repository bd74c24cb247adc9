/*
 * Converts an AudioTracksChanged event to and from a structure that holds the old and new audio
 * track lists. Each list goes through a list serializer whose element serializer is contextual, so
 * the AudioTrack serializer is looked up at runtime in the serializers module of the format in
 * use, and encoding or decoding fails if none is registered there. Decoding accepts the two lists
 * in either order and uses a bitmask to check that both arrived before it builds the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class)
internal object AudioTracksChangedSerializer : KSerializer<SourceEvent.AudioTracksChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTracksChanged") {
            // This list serializer is built the same way as the field below, so the element
            // descriptors match what serialize and deserialize write.
            val audioTracksSerializer = ListSerializer(ContextualSerializer(AudioTrack::class))
            element("oldAudioTracks", audioTracksSerializer.descriptor)
            element("newAudioTracks", audioTracksSerializer.descriptor)
        }

    /**
     * Shared by serialize and deserialize and created once, after the descriptor has been built.
     */
    private val audioTracksSerializer = ListSerializer(ContextualSerializer(AudioTrack::class))

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTracksChanged) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, audioTracksSerializer, value.oldAudioTracks)
            encodeSerializableElement(descriptor, 1, audioTracksSerializer, value.newAudioTracks)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.AudioTracksChanged =
        decoder.decodeStructure(descriptor) {
            var seen = 0
            var oldAudioTracks: List<AudioTrack>? = null
            var newAudioTracks: List<AudioTrack>? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        oldAudioTracks =
                            decodeSerializableElement(descriptor, 0, audioTracksSerializer, oldAudioTracks)
                        // Bit 1 stands for oldAudioTracks and bit 2 for newAudioTracks; only the
                        // required mask 3 is checked after the loop.
                        seen = seen or 1
                    }
                    1 -> {
                        newAudioTracks =
                            decodeSerializableElement(descriptor, 1, audioTracksSerializer, newAudioTracks)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // both track lists are required
            if ((seen and 3) != 3) {
                // With only newAudioTracks present, seen is 2, so the exception names
                // oldAudioTracks; an empty list still counts as present.
                throwMissingFieldException(seen, 3, descriptor)
            }
            // This point is reached only when both bits are set, so both lists were assigned
            // before the non-null assertions.
            SourceEvent.AudioTracksChanged(oldAudioTracks!!, newAudioTracks!!)
        }
}
