/*
 * Serializer for VrViewingWindowConfig with four optional double elements for pitch and yaw
 * limits. Decoding starts each value at a fixed default and overwrites only the elements that are
 * present. Encoding omits any element equal to that same default unless the format asks for
 * defaults to be encoded. The defaults in deserialize and serialize must match, or values would
 * change on a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object VrViewingWindowConfigSerializer : KSerializer<VrViewingWindowConfig> {
    /**
     * The order of the elements fixes the indices 0 to 3 used in both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.vr.VrViewingWindowConfig") {
        element<Double>("maxPitch", isOptional = true)
        element<Double>("maxYaw", isOptional = true)
        element<Double>("minPitch", isOptional = true)
        element<Double>("minYaw", isOptional = true)
    }

    @Suppress("MagicNumber")
    override fun deserialize(decoder: Decoder): VrViewingWindowConfig = decoder.decodeStructure(descriptor) {
        // These defaults must stay equal to the values compared against in serialize.
        var maxPitch: Double = 90.0
        var maxYaw: Double = 360.0
        var minPitch: Double = -90.0
        var minYaw: Double = 0.0

        // Empty input yields 90, 360, -90 and 0 for maxPitch, maxYaw, minPitch and minYaw.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> maxPitch = decodeDoubleElement(descriptor, index)
                1 -> maxYaw = decodeDoubleElement(descriptor, index)
                2 -> minPitch = decodeDoubleElement(descriptor, index)
                3 -> minYaw = decodeDoubleElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        // Arguments are passed positionally, so their order must match the constructor's parameter
        // order.
        VrViewingWindowConfig(
            maxPitch,
            maxYaw,
            minPitch,
            minYaw,
        )
    }

    @Suppress("MagicNumber")
    override fun serialize(encoder: Encoder, value: VrViewingWindowConfig) = encoder.encodeStructure(descriptor) {
        // For example, a maxPitch of 45.0 is written, while 90.0 is skipped unless
        // shouldEncodeElementDefault returns true.
        if (shouldEncodeElementDefault(descriptor, 0) || value.maxPitch != 90.0) {
            encodeDoubleElement(descriptor, 0, value.maxPitch)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.maxYaw != 360.0) {
            encodeDoubleElement(descriptor, 1, value.maxYaw)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.minPitch != -90.0) {
            encodeDoubleElement(descriptor, 2, value.minPitch)
        }
        // minYaw follows the same rule with a default of 0.0.
        if (shouldEncodeElementDefault(descriptor, 3) || value.minYaw.compareTo(0.0) != 0) {
            encodeDoubleElement(descriptor, 3, value.minYaw)
        }
    }
}
