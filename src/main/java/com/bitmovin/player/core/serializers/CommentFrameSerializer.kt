/*
 * Serializes ID3 comment frames in one direction only: each field is copied into a
 * CommentFrameSurrogate, which is then encoded. Decoding always throws a SerializationException.
 * The descriptor comes from the surrogate's serializer, so it matches the shape that serialize
 * actually writes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.CommentFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CommentFrameSerializer : KSerializer<CommentFrame> {

    /**
     * A getter, so the surrogate serializer is looked up again on every access.
     */
    override val descriptor: SerialDescriptor
        get() = CommentFrameSurrogate.serializer().descriptor

    /**
     * The Nothing return type records that this never produces a CommentFrame.
     */
    override fun deserialize(decoder: Decoder): Nothing = throw SerializationException("Deserializing CommentFrame not implemented")

    override fun serialize(encoder: Encoder, value: CommentFrame) {
        val surrogate = CommentFrameSurrogate(
            language = value.language,
            description = value.description,
            text = value.text,
            id = value.id,
            type = value.type,
        )
        encoder.encodeSerializableValue(CommentFrameSurrogate.serializer(), surrogate)
    }
}
