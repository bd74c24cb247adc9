/*
 * Handles the FullscreenEnabled event, which carries no data. It writes an empty structure, and on
 * reading it accepts only an empty structure before building a fresh event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object FullscreenEnabledSerializer: KSerializer<PlayerEvent.FullscreenEnabled> {
    /**
     * The descriptor declares no elements, so the decoder has no valid index to report other than
     * DECODE_DONE.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnabled")

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnabled) {
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnabled {
        decoder.decodeStructure(descriptor) {
            // The structure is read until DECODE_DONE before decodeStructure closes it, and any
            // element present at all raises UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // A new instance is returned because the input holds nothing to copy into it.
        return PlayerEvent.FullscreenEnabled()
    }
}
