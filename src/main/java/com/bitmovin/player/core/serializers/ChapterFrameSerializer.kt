/*
 * Encodes a ChapterFrame by copying its fields into a ChapterFrameSurrogate and handing that to
 * the surrogate's generated serializer, so the output has the surrogate's shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterFrameSerializer : KSerializer<ChapterFrame> {
    /**
     * The descriptor comes from the surrogate serializer, so the declared structure matches what
     * serialize writes.
     */
    override val descriptor: SerialDescriptor = ChapterFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ChapterFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ChapterFrame) {
        encoder.encodeSerializableValue(
            ChapterFrameSurrogate.serializer(),
            ChapterFrameSurrogate(
                value.chapterId,
                value.startTimeMs,
                value.endTimeMs,
                value.startOffset,
                value.endOffset,
                value.subFrames,
                value.subFrameCount,
                value.id,
                value.type,
            ),
        )
    }
}
