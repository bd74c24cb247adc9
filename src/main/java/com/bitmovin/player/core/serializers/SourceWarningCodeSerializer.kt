/*
 * Writes a SourceWarningCode as one primitive string holding its value's string form. Decoding is
 * not supported and always throws a SerializationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SourceWarningCodeSerializer : KSerializer<SourceWarningCode> {

    /**
     * The primitive STRING descriptor makes formats treat the code as a bare string instead of a
     * structure with fields.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SourceWarningCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserialization of SourceWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: SourceWarningCode) {
        // Only the string form of the code's value is written, so the other properties of the code
        // object are not kept.
        encoder.encodeString(value.value.toString())
    }
}
