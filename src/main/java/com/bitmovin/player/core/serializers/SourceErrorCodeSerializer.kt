/*
 * Writes a SourceErrorCode as its bare integer value rather than as a structured object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceErrorCodeSerializer : KSerializer<SourceErrorCode> {
    /**
     * The INT kind must match the encodeInt call below, since formats use the descriptor's kind to
     * decide how the value is written.
     */
    override val descriptor = PrimitiveSerialDescriptor("SourceErrorCode", PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of SourceErrorCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: SourceErrorCode) {
        // Only the numeric value is written, so JSON output, for example, is a plain number.
        encoder.encodeInt(value.value)
    }
}
