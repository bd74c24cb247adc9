/*
 * Encodes a ChapterTocFrame by copying its fields into a surrogate and letting the surrogate's
 * generated serializer write it. Decoding always throws SerializationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterTocFrameSerializer : KSerializer<ChapterTocFrame> {

    override val descriptor: SerialDescriptor = ChapterTocFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing ChapterTocFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ChapterTocFrame) {
        // Sub-frames are collected by index from 0 up to subFrameCount. The !! throws
        // NullPointerException if getSubFrame returns null for any index in that range.
        val surrogate = ChapterTocFrameSurrogate(
            value.elementId,
            value.isRoot,
            value.isOrdered,
            value.children,
            Array(value.subFrameCount) { value.getSubFrame(it)!! },
            value.subFrameCount,
            value.id,
            value.type,
        )

        encoder.encodeSerializableValue(ChapterTocFrameSurrogate.serializer(), surrogate)
    }
}
