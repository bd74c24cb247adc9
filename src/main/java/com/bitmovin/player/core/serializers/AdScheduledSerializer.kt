/*
 * Converts an AdScheduled event to and from a structure with one element, its ad count. Fields are
 * written by index and read in any order until the decoder reports the end. Suppressing the
 * visibility errors lets the file use kotlinx.serialization declarations that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.AdScheduled
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object AdScheduledSerializer : KSerializer<AdScheduled> {
    /**
     * The element's position, 0, is the index that both deserialize and serialize use for
     * numberOfAds.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(AdScheduled::class.qualifiedName!!) {
        element<Int>("numberOfAds")
    }

    override fun deserialize(decoder: Decoder): AdScheduled {
        val numberOfAds = decoder.decodeStructure(descriptor) {
            // This is nullable so that an absent field can be told apart from a real count of 0.
            // If the field repeats, the last value wins.
            var numberOfAds: Int? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> numberOfAds = decodeIntElement(descriptor, index)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            numberOfAds
        }

        // For example, input holding numberOfAds = 2 gives AdScheduled(2), while an empty
        // structure throws with the field name and the class's serial name.
        return AdScheduled(numberOfAds ?: throw MissingFieldException("numberOfAds", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: AdScheduled) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.numberOfAds)
        }
    }
}
