/*
 * Converts SourceEvent.AudioChanged to and from a structure with two elements. The old audio track
 * is written under the serial name sourceAudio and the new one under targetAudio. Both elements
 * are required but may hold null: serialize always writes both, and deserialize rejects input that
 * lacks either one once the decoder reports DECODE_DONE. AudioTrack values go through a
 * ContextualSerializer with no fallback, so the serializers module in use has to provide one for
 * AudioTrack. Indices 0 and 1 link the decode branches, the encode calls, the descriptor entries
 * and childSerializers, so all four must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioChangedSerializer : KSerializer<SourceEvent.AudioChanged>, GeneratedSerializer<SourceEvent.AudioChanged> {

    override fun deserialize(decoder: Decoder): SourceEvent.AudioChanged {
        val dec = decoder.beginStructure(descriptor)

        // Bit 0 is set when sourceAudio is read and bit 1 when targetAudio is read, so complete
        // input leaves 0b11.
        var bitMask0 = 0
        var oldAudioTrack: AudioTrack? = null
        var newAudioTrack: AudioTrack? = null

        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    oldAudioTrack =
                        dec.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            oldAudioTrack,
                        )
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    newAudioTrack =
                        dec.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            newAudioTrack,
                        )
                    bitMask0 = bitMask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        // Example: input with only sourceAudio leaves bitMask0 at 0b01. 0b01 and 0b11 is 0b01, not
        // 0b11, so a missing-field exception is thrown for targetAudio. An explicit null still
        // counts as present.
        if ((bitMask0 and 0b11) != 0b11) {
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }

        return SourceEvent.AudioChanged(
            oldAudioTrack = oldAudioTrack,
            newAudioTrack = newAudioTrack,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioChanged) {
        encoder.beginStructure(descriptor).apply {
            // Written every time, even when null, because the element is not optional and decoding
            // would fail without it.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.oldAudioTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.newAudioTrack,
            )
        }.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioChanged",
        this,
        2,
    ).also {
        // The false flag makes the element required. These serial names differ from the property
        // names, so the encoded data uses sourceAudio and targetAudio.
        it.addElement("sourceAudio", false)
        it.addElement("targetAudio", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(AudioTrack::class, null, emptyArray()).nullable,
        ContextualSerializer(AudioTrack::class, null, emptyArray()).nullable,
    )
}
