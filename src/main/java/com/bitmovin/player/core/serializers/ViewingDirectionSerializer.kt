/*
 * Converts ViewingDirection by way of ViewingDirectionSurrogate. In each direction, pitch, roll
 * and yaw are copied between the two types and the work is passed to the surrogate's serializer.
 * That serializer's descriptor is reused, so formats see the surrogate's structure.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ViewingDirectionSerializer : KSerializer<ViewingDirection> {
    override fun deserialize(decoder: Decoder): ViewingDirection {
        val surrogate = decoder.decodeSerializableValue(ViewingDirectionSurrogate.serializer())

        // The arguments are named, so a change in the constructor's parameter order cannot swap
        // the three angles.
        return ViewingDirection(
            pitch = surrogate.pitch,
            roll = surrogate.roll,
            yaw = surrogate.yaw,
        )
    }

    override fun serialize(encoder: Encoder, value: ViewingDirection) {
        val surrogate = ViewingDirectionSurrogate(
            pitch = value.pitch,
            roll = value.roll,
            yaw = value.yaw,
        )

        encoder.encodeSerializableValue(ViewingDirectionSurrogate.serializer(), surrogate)
    }

    override val descriptor: SerialDescriptor = ViewingDirectionSurrogate.serializer().descriptor
}
