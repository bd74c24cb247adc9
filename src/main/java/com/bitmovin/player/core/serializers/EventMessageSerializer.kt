/*
 * Writes an EventMessage by copying its fields into an EventMessageSurrogate and encoding that
 * with the surrogate's own serializer, whose descriptor this object also exposes. Decoding is not
 * supported and always throws.
 */
package com.bitmovin.player.core.serializers

import android.support.v4.media.SharedCalls
import com.bitmovin.player.api.metadata.emsg.EventMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object EventMessageSerializer : KSerializer<EventMessage> {
    override val descriptor: SerialDescriptor = EventMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SharedCalls.notImplemented(decoder, "decoder", "Deserializing EventMessage not implemented", 0)
    }

    override fun serialize(encoder: Encoder, value: EventMessage) {
        // Values are passed by position, so this order has to track the parameter order of the
        // surrogate constructor.
        val eventMessageSurrogate = EventMessageSurrogate(
            value.schemeIdUri,
            value.value,
            value.durationMs,
            value.id,
            value.messageData,
            value.type
        )
        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), eventMessageSurrogate)
    }
}
