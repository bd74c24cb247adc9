/*
 * Converts SourceEvent.SubtitleRemoved to and from a one-element structure whose single field,
 * serialized as "subtitle", holds the SubtitleTrack. The track goes through a
 * ContextualSerializer, so the real SubtitleTrack serializer is looked up at run time in the
 * serializers module registered with the format. deserialize requires that element and rejects any
 * other index. serialize writes it at index 0.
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

internal object SubtitleRemovedSerializer : KSerializer<SourceEvent.SubtitleRemoved>, GeneratedSerializer<SourceEvent.SubtitleRemoved> {
    override val descriptor: SerialDescriptor = SharedCalls.descriptorWithFirstElement(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleRemoved",
        this,
        1,
        "subtitle",
        false
    )

    /**
     * No fallback serializer is given, so encoding or decoding fails if the format's serializers
     * module has no contextual entry for SubtitleTrack.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ContextualSerializer(SubtitleTrack::class, null, emptyArray()))

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleRemoved {
        var seen = 0
        // Remains null unless index 0 is decoded, and the mask check below catches that case.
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
        // Bit 1 is the only required field. A structure without a subtitle element leaves seen at
        // 0, and 0 and 1 is 0, so it ends here with the missing-field exception.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.SubtitleRemoved(subtitleTrack!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleRemoved) {
        encoder.encodeStructure(descriptor) {
            // The property is named subtitleTrack, but it is written under the serial name
            // "subtitle" taken from the descriptor.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), value.subtitleTrack)
        }
    }
}
