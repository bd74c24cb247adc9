/*
 * Reads and writes the FullscreenDisabled event as an empty structure with no elements. serialize
 * only opens and closes the structure. deserialize consumes it, throws UnknownFieldException for
 * any element index the decoder reports, and returns a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object FullscreenDisabledSerializer : KSerializer<PlayerEvent.FullscreenDisabled> {
    /**
     * Zero elements and no generated serializer are given, so the descriptor describes a structure
     * with no fields.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled", null, 0).apply {
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenDisabled) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenDisabled {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()

        var fieldsIndex = 1

        while (fieldsIndex != 0) {
            // The loop variable itself receives the index here, and -1 is turned into 0 to end the
            // loop.
            fieldsIndex = input.decodeElementIndex(descriptor)
            when (fieldsIndex) {
                -1 -> fieldsIndex = 0
                else -> throw UnknownFieldException(fieldsIndex)
            }
        }

        input.endStructure(descriptor)
        return PlayerEvent.FullscreenDisabled()
    }
}
