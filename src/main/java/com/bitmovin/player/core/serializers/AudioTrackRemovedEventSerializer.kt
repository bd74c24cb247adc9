/*
 * Converts a SourceEvent.AudioTrackRemoved to and from a structure with one required element,
 * "track", at index 0. The track is not encoded here. A ContextualSerializer looks up the
 * serializer registered for AudioTrack in the serializers module of the encoder or decoder.
 * deserialize loops over element indices until the end marker and fails on unknown indices or a
 * missing track. serialize forwards to write.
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
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioTrackRemovedEventSerializer : KSerializer<SourceEvent.AudioTrackRemoved>, GeneratedSerializer<SourceEvent.AudioTrackRemoved> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved",
        this,
        1,
    ).apply {
        addElement("track", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(AudioTrack::class, null, emptyArray()),
    )

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackRemoved {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        compositeDecoder.decodeSequentially()
        var readingElements = 1
        // Bit mask of the elements read so far
        var seenFields = 0
        // Receives the decoded AudioTrack and stays typed Any? until the final cast.
        var nullableSerializer: Any? = null
        while (readingElements != 0) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                readingElements = 0
            } else {
                // The descriptor has only index 0, so any other index is rejected.
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                nullableSerializer = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(AudioTrack::class, null, emptyArray()),
                    nullableSerializer,
                )
                // Sets bit value 1; for example, input {} leaves seenFields at 0, 0 and 1 is 0,
                // and throwMissingFieldException reports "track".
                seenFields = seenFields or 1
            }
        }
        compositeDecoder.endStructure(descriptor)

        if ((seenFields and 1) != 1) {
            throwMissingFieldException(
                seenFields,
                1,
                descriptor,
            )
        }
        return SourceEvent.AudioTrackRemoved(
            nullableSerializer as AudioTrack,
        )
    }

    fun write(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) {
        val descriptor = descriptor
        val serialMode = encoder.beginStructure(descriptor)
        val nullableSerializer = ContextualSerializer(AudioTrack::class, null, emptyArray())
        // The property is audioTrack, but it is written under the serial name "track" from the
        // descriptor.
        val value3 = value.audioTrack
        serialMode.encodeSerializableElement(
            descriptor,
            0,
            nullableSerializer,
            value3,
        )
        serialMode.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) {
        write(encoder, value)
    }
}
