/*
 * Converts PlayerEvent.AdClicked to and from a structure holding one nullable element,
 * clickThroughUrl, at descriptor index 0. deserialize reads elements in whatever order the decoder
 * reports them, rejects any other index, and requires the element to have appeared even if its
 * value is null. serialize always writes the element, so its output passes that presence check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object AdClickedSerializer : KSerializer<PlayerEvent.AdClicked> {
    /**
     * The element is not marked optional, so it is required; both methods address it by index 0.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdClicked") {
            element<String?>("clickThroughUrl")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdClicked {
        val composite = decoder.beginStructure(descriptor)
        var clickThroughUrl: String? = null
        var isClickThroughUrlPresent = false

        while (true) {
            // The loop ends only on DECODE_DONE, and an index other than 0 fails at once with
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    clickThroughUrl = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        clickThroughUrl,
                    )
                    // Presence is tracked separately because an explicit null and a missing
                    // element both leave clickThroughUrl null, and only the flag can tell them
                    // apart.
                    isClickThroughUrlPresent = true
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // The element is required, although its value may be null
        if (!isClickThroughUrlPresent) {
            throw MissingFieldException("clickThroughUrl", descriptor.serialName)
        }

        return PlayerEvent.AdClicked(clickThroughUrl)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdClicked) =
        encoder.encodeStructure(descriptor) {
            // The value is written even when null, so the output always carries the element that
            // deserialize requires.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.clickThroughUrl)
        }
}
