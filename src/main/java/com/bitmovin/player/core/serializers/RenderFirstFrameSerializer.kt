/*
 * Maps PlayerEvent.RenderFirstFrame, which has no fields, to an empty structure. serialize opens
 * and closes a structure with no elements. deserialize reads until the decoder reports the end,
 * rejects any field, and returns a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object RenderFirstFrameSerializer : KSerializer<PlayerEvent.RenderFirstFrame> {
    /**
     * With no elements declared, the decoder can return no valid field index, only DECODE_DONE.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame")

    override fun deserialize(decoder: Decoder): PlayerEvent.RenderFirstFrame =
        decoder.decodeStructure(descriptor) {
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) {
                    break
                }

                // Any element index at all is unknown here, so input that carries fields fails
                // instead of being ignored.
                throw UnknownFieldException(index)
            }

            // Nothing is read from the input, so the result is always a newly built event.
            PlayerEvent.RenderFirstFrame()
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.RenderFirstFrame) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
