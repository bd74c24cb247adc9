/*
 * Writes an AudioTrack by copying its properties into AudioTrackSurrogate and encoding that with
 * the surrogate's generated serializer. This serializer exposes the same descriptor, so the
 * declared shape matches the written one.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AudioTrackSerializer : KSerializer<AudioTrack> {
    override val descriptor: SerialDescriptor = AudioTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        TODO("Deserializing AudioTrack is not implemented")
    }

    override fun serialize(encoder: Encoder, value: AudioTrack) {
        // The arguments are positional, so their order must follow the surrogate's constructor
        // parameters.
        val surrogate = AudioTrackSurrogate(
            value.url,
            value.label,
            value.id,
            value.isDefault,
            value.language,
            value.roles
        )
        encoder.encodeSerializableValue(AudioTrackSurrogate.serializer(), surrogate)
    }
}
