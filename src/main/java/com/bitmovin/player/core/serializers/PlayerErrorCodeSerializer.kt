/*
 * Writes a PlayerErrorCode as its bare integer value rather than as a structured object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlayerErrorCodeSerializer : KSerializer<PlayerErrorCode> {
    /**
     * The INT kind must match the encodeInt call below, since formats use the descriptor's kind to
     * decide how the value is written.
     */
    override val descriptor = PrimitiveSerialDescriptor("PlayerErrorCode", PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of PlayerErrorCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerErrorCode) {
        // Only the numeric value is written, so JSON output, for example, is a plain number.
        encoder.encodeInt(value.value)
    }
}
