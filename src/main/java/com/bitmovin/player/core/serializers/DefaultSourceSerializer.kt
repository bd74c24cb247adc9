/*
 * Encodes a DefaultSource as a SourceSurrogate that holds only its id and config, so no other
 * state of the source reaches the output.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.playback.DefaultSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultSourceSerializer : KSerializer<DefaultSource> {
    /**
     * Uses the surrogate's descriptor so that formats see the same structure that serialize emits.
     */
    override val descriptor: SerialDescriptor = SourceSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultSource not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultSource) {
        encoder.encodeSerializableValue(SourceSurrogate.serializer(), SourceSurrogate(value.id, value.config))
    }
}
