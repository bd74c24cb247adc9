/*
 * Encodes DefaultImaAdData by copying its fields into an AdDataSurrogate and passing that to the
 * surrogate's serializer. Decoding is not supported, and every call throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.DefaultImaAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdDataSerializer : KSerializer<DefaultImaAdData> {
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultImaAdData not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdData) {
        // The arguments are passed by position, so their order must match the AdDataSurrogate
        // constructor. Swapping two neighbouring fields of the same type here would still compile
        // and would silently exchange their values.
        val surrogate = AdDataSurrogate(
            value.mimeType,
            value.bitrate,
            value.minBitrate,
            value.maxBitrate,
            value.dealId,
            value.traffickingParameters,
            value.adTitle,
            value.adSystem,
            value.wrapperAdIds,
            value.adDescription,
            value.advertiser,
            value.apiFramework,
            value.creative,
            value.mediaFileId,
            value.delivery,
            value.codec,
            value.minSuggestedDuration,
            value.pricing,
            value.survey,
        )

        encoder.encodeSerializableValue(AdDataSurrogate.serializer(), surrogate)
    }

    /**
     * Taken from the surrogate so that formats see exactly the structure that serialize writes.
     */
    override val descriptor: SerialDescriptor = AdDataSurrogate.serializer().descriptor
}
