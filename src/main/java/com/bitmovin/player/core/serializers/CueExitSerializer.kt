/*
 * Encodes a PlayerEvent.CueExit by copying its cue's fields into a CueEventSurrogate and handing
 * that to the surrogate's generated serializer. Decoding is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object CueExitSerializer : KSerializer<PlayerEvent.CueExit> {

    /**
     * The descriptor reuses the surrogate's shape under a new name, so it describes exactly what
     * serialize writes.
     */
    override val descriptor = CueEventSurrogate.serializer().descriptor.withName("PlayerEvent.CueExit")

    /**
     * Declared as Nothing because every call throws SerializationException.
     */
    override fun deserialize(decoder: Decoder): Nothing =
        throw SerializationException("Deserializing PlayerEvent.CueExit not implemented")

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueExit) {
        val cue = value.cue

        val vtt = CueEventSurrogate(
            start = cue.start,
            end = cue.end,
            text = cue.text,
            html = cue.html,
            image = cue.image,
            vttProperties = cue.toVttProperties(),
        )

        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), vtt)
    }
}
