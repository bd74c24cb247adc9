/*
 * Converts PlayerEvent.VideoSizeChanged to and from a structure of width, height and aspectRatio;
 * the file-wide suppression gives access to kotlinx.serialization members that are otherwise
 * internal. Decoding loops over element indexes in whatever order the format yields them, stores
 * each value in a local and marks it in a bit mask. The event is built only after all three bits
 * are set. Encoding writes the three elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("DEPRECATION")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object VideoSizeChangedSerializer : KSerializer<PlayerEvent.VideoSizeChanged>, GeneratedSerializer<PlayerEvent.VideoSizeChanged> {

    /**
     * Indexes 0, 1 and 2 here must match the cases in deserialize and the encode calls in
     * serialize. All three elements are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoSizeChanged", this, 3).apply {
            addElement("width", isOptional = false)
            addElement("height", isOptional = false)
            addElement("aspectRatio", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer(), Float.serializer())

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoSizeChanged {
        return decoder.decodeStructure(descriptor) {
            decodeSequentially()
            // The zero defaults are only placeholders; the mask check below keeps them from
            // reaching the event.
            var width = 0
            var height = 0
            var aspectRatio = 0f
            // Bit mask of the elements that were read
            var seen = 0

            loop@while (true) {
                when (val i = decodeElementIndex(VideoSizeChangedSerializer.descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        width = decodeIntElement(VideoSizeChangedSerializer.descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        height = decodeIntElement(VideoSizeChangedSerializer.descriptor, 1)
                        seen = seen or 2
                    }
                    // aspectRatio is taken as decoded and is not recomputed from width and height.
                    2 -> {
                        aspectRatio = decodeFloatElement(VideoSizeChangedSerializer.descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            // The bits are width 1, height 2 and aspectRatio 4, so all three together give 7. If
            // aspectRatio is absent, seen is 3, and 3 and 7 gives 3, so the exception names the
            // missing element.
            if (seen and 7 != 7) {
                throwMissingFieldException(seen, 7, VideoSizeChangedSerializer.descriptor)
            }
            PlayerEvent.VideoSizeChanged(width, height, aspectRatio)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoSizeChanged) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(VideoSizeChangedSerializer.descriptor, 0, value.width)
            encodeIntElement(VideoSizeChangedSerializer.descriptor, 1, value.height)
            encodeFloatElement(VideoSizeChangedSerializer.descriptor, 2, value.aspectRatio)
        }
    }
}
