/*
 * Encodes a VttPosition as a single primitive: the float of a PositionValue, or the string "auto"
 * for any other subtype. Decoding always throws SerializationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttPosition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VttPositionSerializer : KSerializer<VttPosition> {
    override val descriptor: SerialDescriptor = VttPosition.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing VttPosition not implemented")
    }

    override fun serialize(encoder: Encoder, value: VttPosition) {
        // Example: PositionValue(50f) encodes as the number 50.0, so formats see either a number
        // or a string for this field.
        if (value is VttPosition.PositionValue) {
            encoder.encodeFloat(value.number)
        } else {
            encoder.encodeString("auto")
        }
    }
}
