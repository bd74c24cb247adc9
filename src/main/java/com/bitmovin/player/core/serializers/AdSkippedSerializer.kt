/*
 * Converts PlayerEvent.AdSkipped to and from a structure with one optional element, "ad". The
 * element is written through a contextual serializer that falls back to polymorphic handling of
 * Ad. serialize delegates to encode, which leaves the element out when the ad is null unless the
 * format asks for defaults. deserialize reads element indices until the decoder reports it is done
 * and builds the event from the ad it saw, or null if there was none.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object AdSkippedSerializer : KSerializer<PlayerEvent.AdSkipped> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdSkipped") {
        element("ad", ContextualSerializer(Ad::class).descriptor, isOptional = true)
    }

    /**
     * Looks up a contextual serializer for Ad and otherwise falls back to the nullable polymorphic
     * serializer, cast to the non-null type so it fits the constructor. The nullable element calls
     * below then let a null ad pass through.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class)
    private val adSerializer = ContextualSerializer(
        Ad::class,
        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
        emptyArray()
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        encode(encoder, value)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder) =
        decoder.decodeStructure(descriptor) {
            var ad: Ad? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    // The current ad is passed as the previous value, and a null in the input
                    // leaves ad null.
                    0 -> ad = decodeNullableSerializableElement(descriptor, 0, adSerializer, ad)

                    else -> throw UnknownFieldException(index)
                }
            }
            PlayerEvent.AdSkipped(ad)
        }

    @OptIn(ExperimentalSerializationApi::class)
    private fun encode(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        return encoder.encodeStructure(descriptor) {
            // A null ad is skipped unless defaults are forced, and decoding then gives null again
            // because ad starts as null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                encodeNullableSerializableElement(descriptor, 0, adSerializer, value.ad)
            }
        }
    }
}
