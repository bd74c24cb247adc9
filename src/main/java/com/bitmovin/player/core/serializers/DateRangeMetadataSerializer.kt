/*
 * Serializes DateRangeMetadata by copying its fields into a DateRangeMetadataSurrogate and handing
 * that to the surrogate's generated serializer. The surrogate's descriptor is reused so that the
 * declared shape matches what is written. Deserialization is not supported, and the method always
 * throws.
 */
package com.bitmovin.player.core.serializers

import android.support.v4.media.SharedCalls
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateRangeMetadataSerializer : KSerializer<DateRangeMetadata> {
    override val descriptor: SerialDescriptor = DateRangeMetadataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SharedCalls.notImplemented(decoder, "decoder", "Deserializing DateRangeMetadata not implemented", 0)
    }

    override fun serialize(encoder: Encoder, value: DateRangeMetadata) {
        // The arguments are positional, so their order must follow the parameter order of the
        // surrogate constructor.
        val dateRangeMetadataSurrogate = DateRangeMetadataSurrogate(
            value.id,
            value.classLabel,
            value.startDate,
            value.duration,
            value.plannedDuration,
            value.endOnNext,
            value.clientAttributes,
            value.type
        )
        encoder.encodeSerializableValue(DateRangeMetadataSurrogate.serializer(), dateRangeMetadataSurrogate)
    }
}
