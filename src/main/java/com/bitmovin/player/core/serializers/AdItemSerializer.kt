/*
 * Encodes an AdItem by turning it into one of two surrogate shapes and handing that surrogate to
 * its generated serializer. Decoding is not supported: it always throws SerializationException.
 * The source type written is always Ima, whatever the item's sources contain.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdItemSerializer : KSerializer<AdItem> {
    override val descriptor: SerialDescriptor = SingleSourceAdItemSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserialization of AdItem not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdItem) {
        // Exactly one source gives the single-source shape with a bare tag. Zero or two or more
        // sources go to the list shape, so an empty source list encodes as an empty URL list.
        if (value.sources.size == 1) {
            val adItem = SingleSourceAdItemSurrogate(AdSourceType.Ima, value.position, value.sources[0].tag)
            encoder.encodeSerializableValue(SingleSourceAdItemSurrogate.serializer(), adItem)
        } else {
            val adItem = MultiSourceAdItemSurrogate(
                AdSourceType.Ima,
                value.position,
                value.sources.map { AdItemPropertyUrl(it.tag) },
            )
            encoder.encodeSerializableValue(MultiSourceAdItemSurrogate.serializer(), adItem)
        }
    }
}
