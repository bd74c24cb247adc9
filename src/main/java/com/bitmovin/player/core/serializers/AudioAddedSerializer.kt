/*
 * Converts SourceEvent.AudioAdded to and from a two-element structure, "track" then "time",
 * through the kotlinx.serialization encoder and decoder API. The file-wide suppression lets it
 * call library members that are otherwise internal, such as PluginGeneratedSerialDescriptor and
 * throwMissingFieldException. Decoding fills locals from whichever elements arrive and checks a
 * bit mask before it builds the event. Encoding writes both elements in index order.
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
import kotlinx.serialization.builtins.serializer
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
internal object AudioAddedSerializer : KSerializer<SourceEvent.AudioAdded>, GeneratedSerializer<SourceEvent.AudioAdded> {

    /**
     * The order of addElement calls fixes the indexes that deserialize and serialize use: 0 is
     * "track" and 1 is "time". Both elements are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioAdded", this, 2).apply {
            addElement("track", isOptional = false)
            addElement("time", isOptional = false)
        }

    /**
     * The entries line up with the descriptor indexes. The track goes through
     * ContextualSerializer, so the format's serializers module must supply a serializer for
     * AudioTrack.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ContextualSerializer(AudioTrack::class), Double.serializer())

    override fun deserialize(decoder: Decoder): SourceEvent.AudioAdded {
        return decoder.decodeStructure(descriptor) {
            decodeSequentially()
            var track: AudioTrack? = null
            var time = 0.0
            // Bit mask of the elements that were read
            var seen = 0

            // Elements are read in any order until DECODE_DONE; an index other than 0 or 1 raises
            // UnknownFieldException.
            loop@while (true) {
                when (val i = decodeElementIndex(this@AudioAddedSerializer.descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        track = decodeSerializableElement(this@AudioAddedSerializer.descriptor, 0, ContextualSerializer(AudioTrack::class), track)
                        seen = seen or 1
                    }
                    1 -> {
                        time = decodeDoubleElement(this@AudioAddedSerializer.descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            // Each element sets one bit: track is 1 and time is 2. If only track arrived, seen is
            // 1, and 1 and 3 gives 1, so the missing "time" is reported. Passing this check means
            // element 0 was decoded before track!! runs.
            if (seen and 3 != 3) {
                throwMissingFieldException(seen, 3, this@AudioAddedSerializer.descriptor)
            }
            SourceEvent.AudioAdded(track!!, time)
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioAdded) {
        encoder.encodeStructure(descriptor) {
            // The audioTrack property is written under the serial name "track".
            encodeSerializableElement(this@AudioAddedSerializer.descriptor, 0, ContextualSerializer(AudioTrack::class), value.audioTrack)
            encodeDoubleElement(this@AudioAddedSerializer.descriptor, 1, value.time)
        }
    }
}
