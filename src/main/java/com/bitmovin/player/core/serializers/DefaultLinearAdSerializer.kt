/*
 * Encodes a DefaultLinearAd by copying its fields into a DefaultLinearAdSurrogate and writing that
 * instead. Decoding always throws, so this serializer only writes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.DefaultLinearAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultLinearAdSerializer : KSerializer<DefaultLinearAd> {

    /**
     * The descriptor is taken from the surrogate, so the declared schema matches what serialize
     * actually writes.
     */
    override val descriptor = DefaultLinearAdSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder) = throw SerializationException("Deserializing DefaultLinearAd not implemented")

    override fun serialize(encoder: Encoder, value: DefaultLinearAd) {
        // The values are passed by position, so their order must track the surrogate constructor's
        // parameter order.
        encoder.encodeSerializableValue(
            DefaultLinearAdSurrogate.serializer(),
            DefaultLinearAdSurrogate(
                value.width,
                value.height,
                value.isLinear,
                value.id,
                value.mediaFileUrl,
                value.clickThroughUrl,
                value.data,
                value.duration,
                value.skippableAfter,
            ),
        )
    }
}
