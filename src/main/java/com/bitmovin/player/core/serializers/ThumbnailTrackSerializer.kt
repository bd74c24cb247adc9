/*
 * Converts a ThumbnailTrack to and from a ThumbnailTrackSurrogate. serialize copies url, id and
 * isDefault into a surrogate and encodes it; deserialize decodes a surrogate and rebuilds the
 * track from its url and, when one is present, its id.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalPlayerApi::class)
internal object ThumbnailTrackSerializer : KSerializer<ThumbnailTrack> {
    /**
     * Reuses the surrogate's descriptor, so the encoded shape is exactly the surrogate's.
     */
    override val descriptor: SerialDescriptor = ThumbnailTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ThumbnailTrack {
        val surrogate = decoder.decodeSerializableValue(ThumbnailTrackSurrogate.serializer())
        // A decoded null url fails here with NullPointerException. Without an id, the id argument
        // is left out of the constructor call.
        return if (surrogate.id != null) {
            ThumbnailTrack(url = surrogate.url!!, id = surrogate.id)
        } else {
            ThumbnailTrack(url = surrogate.url!!)
        }
    }

    override fun serialize(encoder: Encoder, value: ThumbnailTrack) {
        val surrogate = ThumbnailTrackSurrogate(
            url = value.url,
            id = value.id,
            isDefault = value.isDefault,
        )
        encoder.encodeSerializableValue(ThumbnailTrackSurrogate.serializer(), surrogate)
    }
}
