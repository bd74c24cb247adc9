/*
 * Converts SourceEvent.AudioTrackAdded to and from a one-element structure that holds its audio
 * track under the name track. The track is handled only through a contextual serializer with no
 * fallback. The format's serializers module must therefore register one for AudioTrack, or the
 * contextual lookup fails at encode or decode time. deserialize collects the element in a loop and
 * checks that it was seen before building the event; serialize forwards to encodeValue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AudioTrackAddedSerializer : KSerializer<SourceEvent.AudioTrackAdded>, GeneratedSerializer<SourceEvent.AudioTrackAdded> {
    override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded", this, 1).apply {
          addElement("track", false)
    }
    override fun childSerializers() : Array<KSerializer<*>> {
        // The null fallback means no default serializer exists for AudioTrack here, so resolution
        // depends entirely on the module.
        return arrayOf(ContextualSerializer(AudioTrack::class, null, emptyArray()))
    }
    override fun deserialize(decoder : Decoder) : SourceEvent.AudioTrackAdded {
        val local_descriptor : SerialDescriptor = descriptor
        val input : CompositeDecoder = decoder.beginStructure(local_descriptor)
        var index : Int
        var decoding : Boolean = true
        // bit n is set once element n has been decoded
        var b : Int = 0
        var audiotrack : AudioTrack? = null
        while (decoding) {
            // Returns element indices in whatever order the input holds them, then -1 when the
            // structure ends.
            index = input.decodeElementIndex(local_descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    audiotrack = input.decodeSerializableElement(local_descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), audiotrack)
                    b = b or 1
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(local_descriptor)
        // Empty input leaves b at 0, so b and 1 differs from 1 and a missing-field error for track
        // is thrown instead of casting null.
        if (1 != b and 1) {
            throwMissingFieldException(b, 1, descriptor)
        }
        return SourceEvent.AudioTrackAdded(audioTrack = audiotrack as AudioTrack)
    }
    override fun serialize(encoder : Encoder, obj : SourceEvent.AudioTrackAdded) : Unit {
        encodeValue(encoder, obj)
    }
    fun encodeValue(encoder : Encoder, obj : SourceEvent.AudioTrackAdded) : Unit {
        val local_descriptor : SerialDescriptor = descriptor
        val output : CompositeEncoder = encoder.beginStructure(local_descriptor)
        // The track is written every time, because the element is required.
        output.encodeSerializableElement(local_descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), obj.audioTrack)
        output.endStructure(local_descriptor)
    }
}
