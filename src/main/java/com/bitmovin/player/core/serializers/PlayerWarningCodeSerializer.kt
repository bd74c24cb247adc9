/*
 * Encodes a PlayerWarningCode as a bare int taken from its value property. The primitive INT
 * descriptor makes formats write it as a number rather than as an object. Decoding always throws
 * SerializationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlayerWarningCodeSerializer : KSerializer<PlayerWarningCode> {
    /**
     * The serial name here is a plain name, unlike the qualified class names used by the structure
     * descriptors in this package.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PlayerWarningCode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserialization of PlayerWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerWarningCode) {
        encoder.encodeInt(value.value)
    }
}
