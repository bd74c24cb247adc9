/*
 * Encodes PlayerEvent.CueEnter by copying its cue's start, end, text, html, image and VTT
 * properties into a CueEventSurrogate and writing that surrogate. The descriptor reuses the
 * surrogate's shape under the name "PlayerEvent.CueEnter". Decoding is one-way: deserialize always
 * throws UnsupportedOperationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CueEnterSerializer : KSerializer<PlayerEvent.CueEnter> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        SerialDescriptor("PlayerEvent.CueEnter", CueEventSurrogate.serializer().descriptor)

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueEnter) {
        encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing PlayerEvent.CueEnter not implemented")
    }

    private fun encode(encoder: Encoder, value: PlayerEvent.CueEnter) {
        val surrogate = CueEventSurrogate(
            start = value.cue.start,
            end = value.cue.end,
            text = value.cue.text,
            html = value.cue.html,
            image = value.cue.image,
            vttProperties = value.cue.toVttProperties(),
        )

        // The generated surrogate serializer writes the fields, so they always match the
        // descriptor built from it.
        return encoder.encodeSerializableValue(CueEventSurrogate.serializer(), surrogate)
    }
}
