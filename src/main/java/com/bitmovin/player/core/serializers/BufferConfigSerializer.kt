/*
 * Encodes BufferConfig as three optional elements: the audio-and-video media type config and the
 * startup and restart thresholds. When serializing, an element is skipped if it equals its default
 * and the encoder does not ask for defaults. When deserializing, a missing element is filled with
 * that same default. The defaults BufferMediaTypeConfig(), 2.5 and 5.0 are written out in both
 * serialize and deserialize, so changing one place without the other would make a round trip alter
 * the value. audioAndVideo goes through ContextualSerializer, so the format's serializers module
 * must supply its actual serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ContextualSerializer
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object BufferConfigSerializer : KSerializer<BufferConfig>, GeneratedSerializer<BufferConfig> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.buffer.BufferConfig", this, 3)
            .apply {
                // Passing true marks each element optional, which lets input that omits any of
                // them still decode.
                addElement("audioAndVideo", true)
                addElement("startupThreshold", true)
                addElement("restartThreshold", true)
            }

    /**
     * Order follows the descriptor indices: position 0 is the contextual media type serializer,
     * and positions 1 and 2 are the two Double thresholds.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ContextualSerializer(BufferMediaTypeConfig::class), Double.serializer(), Double.serializer())

    // Elements equal to BufferConfig's defaults are only written when the encoder asks for defaults
    override fun serialize(encoder: Encoder, value: BufferConfig) = encoder.encodeStructure(descriptor) {
        // For example, when startupThreshold is 2.5 and the encoder does not encode defaults,
        // element 1 is left out entirely.
        if (shouldEncodeElementDefault(descriptor, 0) || value.audioAndVideo != BufferMediaTypeConfig()) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(BufferMediaTypeConfig::class), value.audioAndVideo)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.startupThreshold != 2.5) {
            encodeDoubleElement(descriptor, 1, value.startupThreshold)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.restartThreshold != 5.0) {
            encodeDoubleElement(descriptor, 2, value.restartThreshold)
        }
    }

    /**
     * The whole loop runs inside decodeStructure, and the BufferConfig built at the end becomes
     * the return value.
     */
    override fun deserialize(decoder: Decoder): BufferConfig = decoder.decodeStructure(descriptor) {

        var seen1 = 0
        var audioAndVideo: BufferMediaTypeConfig? = null
        // The 0.0 placeholders are only used when the matching bit is set, because the constructor
        // call swaps in the default otherwise.
        var startupThreshold = 0.0
        var restartThreshold = 0.0
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {

                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Any previously decoded value is handed in as the old value, and the result
                    // replaces it.
                    audioAndVideo = decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(BufferMediaTypeConfig::class),
                        audioAndVideo
                    )
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    startupThreshold = decodeDoubleElement(descriptor, 1)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    restartThreshold = decodeDoubleElement(descriptor, 2)
                    seen1 = seen1 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // audioAndVideo falls back on null rather than on its bit. For example, input holding only
        // restartThreshold 8.0 leaves seen1 at 0x4 and yields BufferMediaTypeConfig(), 2.5 and
        // 8.0.
        BufferConfig(
            (audioAndVideo as BufferMediaTypeConfig?) ?: BufferMediaTypeConfig(),
            (if (seen1 and 0x2 == 0) 2.5 else startupThreshold) as Double,
            (if (seen1 and 0x4 == 0) 5.0 else restartThreshold) as Double
        )
    }
}
