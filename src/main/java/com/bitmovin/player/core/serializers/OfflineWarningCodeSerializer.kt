/*
 * Encodes an OfflineWarningCode as its bare integer value rather than as a structured object.
 * Decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineWarningCodeSerializer : KSerializer<OfflineWarningCode> {
    /**
     * The INT primitive descriptor tells formats to expect a single number, which matches the
     * encodeInt call below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OfflineWarningCode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: OfflineWarningCode) {
        return encoder.encodeInt(value.value)
    }

    /**
     * The Nothing return type reflects that this method never returns normally.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineWarningCode not implemented")
    }
}
