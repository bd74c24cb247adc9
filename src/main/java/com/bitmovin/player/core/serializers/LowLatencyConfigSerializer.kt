/*
 * Converts LowLatencyConfig to and from a serialization format in which each of its three elements
 * may be left out. Reading tracks which elements arrived in a bit mask and fills each absent one
 * with a fixed default: 3.0 for targetLatency, and configs with playback rates 1.2 and 0.95 for
 * catchupConfig and fallbackConfig. Writing drops an element whose value equals that same default
 * unless the format asks for defaults. The defaults in deserialize and serialize must therefore
 * stay identical for a value to survive a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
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

// Serializer for LowLatencyConfig : com.bitmovin.player.api.live.LowLatencyConfig
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LowLatencyConfigSerializer : KSerializer<LowLatencyConfig>, GeneratedSerializer<LowLatencyConfig> {
    /**
     * All three elements are optional, so decoding can finish with any subset of bits set without
     * a missing-field error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencyConfig", this, 3).apply {
        addElement("targetLatency", isOptional = true)
        addElement("catchupConfig", isOptional = true)
        addElement("fallbackConfig", isOptional = true)
    }

    /**
     * The two sync configs go through ContextualSerializer with no fallback, so the format's
     * serializers module has to supply one for LowLatencySynchronizationConfig.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()),
        ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()),
    )

    override fun deserialize(decoder: Decoder): LowLatencyConfig {

        val descriptor = descriptor
        return decoder.decodeStructure(descriptor) {

            // Each set bit marks an element that has been decoded; unset ones take their default
            var bitMask0 = 0
            // Placeholders; each one is used only when its bit is set below.
            var local0 = 0.0
            var local1: LowLatencySynchronizationConfig? = null
            var local2: LowLatencySynchronizationConfig? = null

            mainLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> {
                        when (index) {
                            0 -> {
                                local0 = decodeDoubleElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000001
                            }
                            1 -> {
                                local1 = decodeSerializableElement(descriptor, index, ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()), local1)
                                bitMask0 = bitMask0 or 0x00000002
                            }
                            2 -> {
                                local2 = decodeSerializableElement(descriptor, index, ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()), local2)
                                bitMask0 = bitMask0 or 0x00000004
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // For example, input with only targetLatency 2.0 leaves bitMask0 at 0b001. That yields
            // targetLatency 2.0, with the 1.2-rate config as catchup and the 0.95-rate config as
            // fallback.
            LowLatencyConfig(
                targetLatency = if ((bitMask0 and 0b00000001) == 0) 3.0 else local0,
                catchupConfig = if ((bitMask0 and 0b00000010) == 0) LowLatencySynchronizationConfig(
                    playbackRate = 1.2f
                ) else local1 as LowLatencySynchronizationConfig,
                fallbackConfig = if ((bitMask0 and 0b00000100) == 0) LowLatencySynchronizationConfig(
                    playbackRate = 0.95f
                ) else local2 as LowLatencySynchronizationConfig
            )
        }
    }

    override fun serialize(encoder: Encoder, value: LowLatencyConfig) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault lets the format force defaults out; otherwise a
            // targetLatency of 3.0 is omitted, and reading restores the same 3.0.
            if (shouldEncodeElementDefault(descriptor, 0) || value.targetLatency != 3.0) {
                encodeDoubleElement(descriptor, 0, value.targetLatency)
            }
            // The default test compares against a newly built config through
            // LowLatencySynchronizationConfig's equals, so whether an equal-looking value is
            // omitted depends on that class's equality.
            if (shouldEncodeElementDefault(descriptor, 1) || value.catchupConfig != LowLatencySynchronizationConfig(
                    playbackRate = 1.2f
                )
            ) {
                encodeSerializableElement(descriptor, 1, ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()), value.catchupConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.fallbackConfig != LowLatencySynchronizationConfig(
                    playbackRate = 0.95f
                )
            ) {
                encodeSerializableElement(descriptor, 2, ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()), value.fallbackConfig)
            }
        }
    }
}
