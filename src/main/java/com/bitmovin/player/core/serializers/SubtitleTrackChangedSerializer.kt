/*
 * Reads and writes the SubtitleTrackChanged event as two required, nullable elements:
 * sourceSubtitle from oldSubtitleTrack and targetSubtitle from newSubtitleTrack. Both go through
 * ContextualSerializer, so the actual SubtitleTrack serializer is looked up in the format's
 * SerializersModule at run time. deserialize records each element in a two-bit mask and rejects
 * input lacking either element before it builds the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleTrackChangedSerializer : KSerializer<SourceEvent.SubtitleTrackChanged>, GeneratedSerializer<SourceEvent.SubtitleTrackChanged> {
    /**
     * The serial names differ from the event's property names: index 0 is the old track and index
     * 1 the new one.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged", this, 2).apply {
        addElement("sourceSubtitle", false)
        addElement("targetSubtitle", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(SubtitleTrack::class, null, arrayOf<KSerializer<*>>()).nullable,
        ContextualSerializer(SubtitleTrack::class, null, arrayOf<KSerializer<*>>()).nullable,
    )

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackChanged) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Both elements are written every time, null included, which keeps the output consistent
        // with the required flags in the descriptor.
        output.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf<KSerializer<*>>()), value.oldSubtitleTrack)
        output.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(SubtitleTrack::class, null, arrayOf<KSerializer<*>>()), value.newSubtitleTrack)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackChanged {
        val descriptor = descriptor
        val isDecoding = decoder.beginStructure(descriptor)
        isDecoding.decodeSequentially()
        var isFieldIndex = 1

        var seenFieldsFlag = 0
        var oldSubtitleTrack: SubtitleTrack? = null
        var newSubtitleTrack: SubtitleTrack? = null

        while (isFieldIndex != 0) {
            val index = isDecoding.decodeElementIndex(descriptor)
            when (index) {
                -1 -> isFieldIndex = 0
                0 -> {
                    oldSubtitleTrack = isDecoding.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf<KSerializer<*>>()), oldSubtitleTrack)
                    seenFieldsFlag = seenFieldsFlag or 1
                }
                1 -> {
                    newSubtitleTrack = isDecoding.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(SubtitleTrack::class, null, arrayOf<KSerializer<*>>()), newSubtitleTrack)
                    seenFieldsFlag = seenFieldsFlag or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        isDecoding.endStructure(descriptor)
        // 3 means both bits are set. Example: input with only sourceSubtitle leaves the mask at 1
        // and throws, naming targetSubtitle as missing, while explicit nulls for both elements
        // pass.
        if (3 != seenFieldsFlag) {
            throwMissingFieldException(
                seenFieldsFlag,
                3,
                descriptor,
            )
        }
        return SourceEvent.SubtitleTrackChanged(oldSubtitleTrack, newSubtitleTrack)
    }
}
