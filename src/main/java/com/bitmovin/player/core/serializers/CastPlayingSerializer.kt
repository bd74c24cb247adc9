/*
 * Serializes PlayerEvent.CastPlaying as a structure with no elements. The descriptor declares zero
 * elements and has no generated serializer attached. Encoding therefore produces an empty
 * structure, and decoding accepts only a structure that ends at once and then returns a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object CastPlayingSerializer : KSerializer<PlayerEvent.CastPlaying> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPlaying", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPlaying {
        return decoder.decodeStructure(descriptor) {
            decodeSequentially()
            // With no declared elements, the first index that is not DECODE_DONE throws
            // UnknownFieldException, so any field in the input makes decoding fail.
            loop@while (true) {
                when (val i = decodeElementIndex(this@CastPlayingSerializer.descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(i)
                }
            }
            PlayerEvent.CastPlaying()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPlaying) {
        // The empty block still opens and closes the structure, so JSON output is {}.
        encoder.encodeStructure(descriptor) {}
    }
}
