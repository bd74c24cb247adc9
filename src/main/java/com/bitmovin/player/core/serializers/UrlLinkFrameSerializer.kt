/*
 * Encodes a UrlLinkFrame by copying its description, url, id and type into a UrlLinkFrameSurrogate
 * and then handing that to the surrogate's generated serializer. The descriptor is the surrogate's
 * own, so the declared structure matches exactly what serialize writes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UrlLinkFrameSerializer : KSerializer<UrlLinkFrame> {
    override val descriptor: SerialDescriptor = UrlLinkFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: UrlLinkFrame) {
        UrlLinkFrameSurrogate(
            description = value.description,
            url = value.url,
            id = value.id,
            type = value.type
        ).let { surrogate ->
            encoder.encodeSerializableValue(
                UrlLinkFrameSurrogate.serializer(),
                surrogate
            )
        }
    }

    override fun deserialize(decoder: Decoder): Nothing {
        TODO("Deserializing of UrlLinkFrame not implemented")
    }
}
