/*
 * Encodes VttLine values as a bare float or as the string auto; decoding is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttLine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VttLineSerializer : KSerializer<VttLine> {
    /**
     * Borrows the descriptor of VttLine's generated serializer.
     */
    override val descriptor: SerialDescriptor = VttLine.serializer().descriptor

    /**
     * For example, a LineValue with number 3.0 writes 3.0, while any other VttLine writes auto.
     */
    override fun serialize(encoder: Encoder, value: VttLine) = if (value is VttLine.LineValue) {
        encoder.encodeFloat(value.number)
    } else {
        encoder.encodeString("auto")
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing VttLine not implemented")
    }
}
