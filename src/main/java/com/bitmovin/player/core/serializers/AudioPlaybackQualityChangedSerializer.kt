/*
 * Converts the player's audio-quality-change event to and from a two-element structure, using
 * kotlinx.serialization internals that the file-level suppression and opt-ins make reachable. The
 * descriptor names the elements "sourceQuality" and "targetQuality", while the values come from
 * oldAudioQuality and newAudioQuality. Both use a contextual AudioQuality serializer made
 * nullable, so the serializers module in use must supply the AudioQuality format. Decoding accepts
 * the elements in any order, records each one in a bit mask, and throws if either never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.AudioPlaybackQualityChanged>, GeneratedSerializer<PlayerEvent.AudioPlaybackQualityChanged> {

    /**
     * The false flag marks each element as not optional, and the element order sets indices 0 and
     * 1, which the decode branches and encode calls rely on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged", this, 2
    ).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    /**
     * Listed in descriptor order, and nullable, so an explicit null is a valid value for either
     * quality.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(AudioQuality::class, null, emptyArray()).nullable,
        ContextualSerializer(AudioQuality::class, null, emptyArray()).nullable,
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.AudioPlaybackQualityChanged {
        // The result of decodeSequentially() is dropped, so the index-driven loop below reads
        // every input.
        val cSource = decoder.beginStructure(descriptor).also { it.decodeSequentially() }
        var oldAudioQuality: AudioQuality? = null
        var newAudioQuality: AudioQuality? = null
        // Bit mask of the elements that were read
        var seen = 0
        // The loop runs until decodeElementIndex returns -1, meaning no elements are left.
        var i = 1
        while (i != -1) {
            when (val index = cSource.decodeElementIndex(descriptor)) {
                -1 -> i = -1
                0 -> {
                    // The current value is passed as the previous value, so if an index repeats,
                    // the last read wins.
                    oldAudioQuality = cSource.decodeNullableSerializableElement(
                        descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), oldAudioQuality
                    )
                    seen = seen or 1
                }
                1 -> {
                    newAudioQuality = cSource.decodeNullableSerializableElement(
                        descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), newAudioQuality
                    )
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        cSource.endStructure(descriptor)
        // A null value still counts as seen. If only targetQuality arrives, seen is 2, 2 and 3 is
        // 2, so the missing-field exception names sourceQuality.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.AudioPlaybackQualityChanged(oldAudioQuality, newAudioQuality)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AudioPlaybackQualityChanged) {
        val cSource = encoder.beginStructure(descriptor)
        // Writes index 0 and then index 1, matching the descriptor order, and emits null values
        // rather than skipping them.
        cSource.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.oldAudioQuality)
        cSource.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.newAudioQuality)
        cSource.endStructure(descriptor)
    }
}
