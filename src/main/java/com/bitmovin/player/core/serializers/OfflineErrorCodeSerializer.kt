/*
 * Writes an OfflineErrorCode as the single Int taken from its value property, under a primitive
 * INT descriptor, so formats emit a plain number rather than an object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {

    /**
     * The INT kind has to agree with the encodeInt call in serialize.
     */
    override val descriptor = PrimitiveSerialDescriptor("OfflineErrorCode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: OfflineErrorCode) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineErrorCode not implemented")
    }
}
