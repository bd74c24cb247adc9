/*
 * Maps Thumbnail to and from ThumbnailSurrogate field by field, so the encoded form is the
 * surrogate's. The same eight values pass in both directions: start, end, x, y, width, height, uri
 * and text. A round trip therefore keeps them all.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailSerializer : KSerializer<Thumbnail> {
    /**
     * The descriptor is borrowed from the surrogate, which matches what serialize writes and
     * deserialize reads.
     */
    override val descriptor = ThumbnailSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Thumbnail {
        val surrogate = decoder.decodeSerializableValue(ThumbnailSurrogate.serializer())
        // Thumbnail is rebuilt by position, so the argument order must match its constructor.
        return Thumbnail(
            surrogate.start,
            surrogate.end,
            surrogate.x,
            surrogate.y,
            surrogate.width,
            surrogate.height,
            surrogate.uri,
            surrogate.text,
        )
    }

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        // This uses the same positional order as deserialize, which keeps each field in its own
        // slot.
        encoder.encodeSerializableValue(
            ThumbnailSurrogate.serializer(),
            ThumbnailSurrogate(
                value.start,
                value.end,
                value.x,
                value.y,
                value.width,
                value.height,
                value.uri,
                value.text,
            ),
        )
    }
}
