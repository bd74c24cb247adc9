/*
 * Serializes the Unloaded event as an empty structure with no elements. Decoding builds a new
 * Unloaded only if the structure ends at once, and fails on any element the decoder reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.Unloaded
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object UnloadedSerializer : KSerializer<Unloaded> {
    /**
     * Zero elements and no child serializer provider, since Unloaded carries no data to describe.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Unloaded", null, 0)

    override fun deserialize(decoder: Decoder): Unloaded = decoder.decodeStructure(descriptor) {
        // Only one index is read: for example, empty JSON input {} returns DECODE_DONE and yields
        // a new Unloaded, while any reported element index throws.
        when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> Unloaded()
            else -> throw UnknownFieldException(index)
        }
    }

    override fun serialize(encoder: Encoder, value: Unloaded) {
        // The structure is still opened and closed, so formats emit an empty object such as {}
        // rather than nothing.
        encoder.encodeStructure(descriptor) { /* Nothing to encode */ }
    }
}
