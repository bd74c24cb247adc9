/*
 * Maps PlayerEvent.DvrWindowExceeded, which carries no fields, to an empty structure. serialize
 * opens and closes a structure with nothing inside it. deserialize accepts only an empty structure
 * and builds a new event.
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
internal object DvrWindowExceededSerializer : KSerializer<PlayerEvent.DvrWindowExceeded> {
    /**
     * No elements are declared, so every element index the decoder reports is unknown.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DvrWindowExceeded")

    override fun deserialize(decoder: Decoder): PlayerEvent.DvrWindowExceeded =
        decoder.decodeStructure(descriptor) {
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) {
                    break
                }

                // This is reached for any index other than DECODE_DONE, so any field in the input
                // throws here instead of being skipped.
                throw UnknownFieldException(index)
            }
        }.let { PlayerEvent.DvrWindowExceeded() }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DvrWindowExceeded) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
