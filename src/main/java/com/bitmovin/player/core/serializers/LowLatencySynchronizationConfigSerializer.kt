/*
 * Converts LowLatencySynchronizationConfig to and from a three-element structure: two optional
 * double thresholds and a required float playbackRate. Decoding records each seen element in a bit
 * mask and demands playbackRate. It substitutes 1.0 for a missing playbackRateThreshold and 4.0
 * for a missing seekThreshold. Encoding mirrors those defaults by leaving out a threshold equal to
 * its default unless the format asks for defaults, so deserialize and encodeValue must keep the
 * same default values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig>, GeneratedSerializer<LowLatencySynchronizationConfig> {
    override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencySynchronizationConfig", this, 3).apply {
          addElement("playbackRateThreshold", true)
          addElement("seekThreshold", true)
          // Only playbackRate, at index 2, is required; its bit is 4.
          addElement("playbackRate", false)
    }
    override fun childSerializers() : Array<KSerializer<*>> {
        return arrayOf(Double.serializer(), Double.serializer(), Float.serializer())
    }
    override fun deserialize(decoder : Decoder) : LowLatencySynchronizationConfig {
        val local_descriptor : SerialDescriptor = descriptor
        val input : CompositeDecoder = decoder.beginStructure(local_descriptor)
        var index : Int
        var decoding : Boolean = true
        // bit n is set once element n has been decoded
        var b : Int = 0
        // These zero starts are never returned for absent thresholds, because the constructor call
        // below swaps in the defaults instead.
        var playbackRateThreshold : Double = 0.0
        var seekThreshold : Double = 0.0
        var playbackRate : Float = 0.0f
        while (decoding) {
            index = input.decodeElementIndex(local_descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    playbackRateThreshold = input.decodeDoubleElement(local_descriptor, 0)
                    b = b or 1
                }
                1 -> {
                    seekThreshold = input.decodeDoubleElement(local_descriptor, 1)
                    b = b or 2
                }
                2 -> {
                    playbackRate = input.decodeFloatElement(local_descriptor, 2)
                    b = b or 4
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(local_descriptor)
        // Input lacking playbackRate leaves bit 4 clear, so b and 4 is 0 and a missing-field error
        // is thrown.
        if (4 !=  (b and 4)) {
            throwMissingFieldException(b, 4, descriptor)
        }
        // For example, input with only playbackRate 1.2 gives b = 4, so both 1 and b and 0b10 and
        // b are 0. The config then gets threshold 1.0, seek threshold 4.0 and rate 1.2.
        return LowLatencySynchronizationConfig(playbackRateThreshold = if (1 and b == 0) 1.0 else playbackRateThreshold, seekThreshold = if (0b10 and b == 0) 4.0 else seekThreshold, playbackRate = playbackRate)
    }
    override fun serialize(encoder : Encoder, obj : LowLatencySynchronizationConfig) : Unit {
        encodeValue(encoder, obj)
    }
    fun encodeValue(encoder : Encoder, obj : LowLatencySynchronizationConfig) : Unit {
        val local_descriptor : SerialDescriptor = descriptor
        val output : CompositeEncoder = encoder.beginStructure(local_descriptor)
        // Exact equality is used, so by default a threshold of exactly 1.0 is skipped while
        // 1.0000001 is written.
        if (output.shouldEncodeElementDefault(local_descriptor, 0) || !(obj.playbackRateThreshold == 1.0)) {
            output.encodeDoubleElement(local_descriptor, 0, obj.playbackRateThreshold)
        }
        if (output.shouldEncodeElementDefault(local_descriptor, 1) || !(obj.seekThreshold == 4.0)) {
            output.encodeDoubleElement(local_descriptor, 1, obj.seekThreshold)
        }
        // playbackRate is written every time, because it has no default on the decode side.
        output.encodeFloatElement(local_descriptor, 2, obj.playbackRate)
        output.endStructure(local_descriptor)
    }
}
