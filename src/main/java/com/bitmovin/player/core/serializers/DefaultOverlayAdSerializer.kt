/*
 * Encodes a DefaultOverlayAd in one direction only. serialize copies the ad's fields into a
 * DefaultOverlayAdSurrogate and hands it to that surrogate's generated serializer, while
 * deserialize always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.DefaultOverlayAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultOverlayAdSerializer : KSerializer<DefaultOverlayAd> {
    /**
     * Reusing the surrogate's descriptor means formats see exactly the shape that serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = DefaultOverlayAdSurrogate.serializer().descriptor

    /**
     * The return type Nothing means reading an overlay ad back never yields a value; it always
     * fails with UnsupportedOperationException.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing DefaultOverlayAd not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultOverlayAd) {
        val overlay = DefaultOverlayAdSurrogate(
            width = value.width,
            height = value.height,
            isLinear = value.isLinear,
            id = value.id,
            mediaFileUrl = value.mediaFileUrl,
            clickThroughUrl = value.clickThroughUrl,
            data = value.data,
        )

        encoder.encodeSerializableValue(DefaultOverlayAdSurrogate.serializer(), overlay)
    }
}
