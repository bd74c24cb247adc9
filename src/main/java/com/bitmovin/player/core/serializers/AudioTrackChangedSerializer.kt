/*
 * Converts AudioTrackChanged events to and from a two-element structure, sourceAudio and
 * targetAudio, each holding a nullable AudioTrack. The event's oldAudioTrack and newAudioTrack are
 * written under those serial names and read back positionally into the constructor. AudioTrack has
 * no fallback serializer, so the format's serializers module must register a contextual one, or
 * encoding and decoding a non-null track fail. Both keys are required on input even when their
 * value is null, so serialize always writes both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AudioTrackChangedSerializer : KSerializer<AudioTrackChanged>, GeneratedSerializer<AudioTrackChanged> {
    /**
     * The null fallback means lookup fails with a SerializationException when no contextual
     * AudioTrack serializer is registered.
     */
    private val audioTrackSerializer = ContextualSerializer(AudioTrack::class, null, emptyArray())

    /**
     * Both elements are marked non-optional, so the input must contain each key even if its value
     * is null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged", this, 2).apply {
            addElement("sourceAudio", false)
            addElement("targetAudio", false)
        }

    /**
     * Each entry is nullable because either track may be null; the order matches descriptor
     * indices 0 and 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(audioTrackSerializer.nullable, audioTrackSerializer.nullable)

    override fun serialize(encoder: Encoder, value: AudioTrackChanged) =
        encoder.encodeStructure(descriptor) {
            // A null track is still written explicitly, since deserialize rejects input that lacks
            // the key.
            encodeNullableSerializableElement(descriptor, 0, audioTrackSerializer, value.oldAudioTrack)
            encodeNullableSerializableElement(descriptor, 1, audioTrackSerializer, value.newAudioTrack)
        }

    override fun deserialize(decoder: Decoder): AudioTrackChanged {
        // bit mask of the elements that were present in the input
        var seen = 0
        var sourceAudio: AudioTrack? = null
        var targetAudio: AudioTrack? = null

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The previous value is passed so that a repeated key is handled by the
                        // decoder instead of silently dropped.
                        sourceAudio = decodeNullableSerializableElement(descriptor, index, audioTrackSerializer, sourceAudio)
                        seen = seen or 1
                    }
                    1 -> {
                        targetAudio = decodeNullableSerializableElement(descriptor, index, audioTrackSerializer, targetAudio)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // both elements are required, even though their values may be null
        if ((seen and 3) != 3) {
            // Example: input with only sourceAudio set to null gives seen = 1, and 1 and 3 = 1, so
            // this throws for targetAudio; with both keys present as null, seen = 3 and decoding
            // succeeds.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The constructor order is old track, then new track, matching elements 0 and 1.
        return AudioTrackChanged(sourceAudio, targetAudio)
    }
}
