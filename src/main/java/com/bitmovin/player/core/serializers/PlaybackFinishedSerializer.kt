/*
 * Writes the playback-finished event as an empty structure, and on decoding returns a new
 * PlaybackFinished only when the input holds no elements. The descriptor has zero elements and a
 * null generated-serializer reference, so this object supplies no child serializers. Decoding
 * still walks the structure to its end, so any stray field fails instead of being silently
 * ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object PlaybackFinishedSerializer : KSerializer<PlayerEvent.PlaybackFinished> {

    /**
     * Zero elements means no index is valid, so -1 is the only value decodeElementIndex can return
     * without an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished", null, 0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaybackFinished {
        val cSource = decoder.beginStructure(descriptor).also { it.decodeSequentially() }
        var i = 1
        while (i != -1) {
            // Any other index raises UnknownFieldException carrying that index.
            when (val index = cSource.decodeElementIndex(descriptor)) {
                -1 -> i = -1
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure comes after the loop, so the decoder closes the structure only once it has
        // confirmed that no elements remain.
        cSource.endStructure(descriptor)
        return PlayerEvent.PlaybackFinished()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaybackFinished) {
        // Opening and closing with nothing in between gives the empty form that deserialize
        // accepts.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
