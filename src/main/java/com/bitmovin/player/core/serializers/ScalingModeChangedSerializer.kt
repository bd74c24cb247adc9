/*
 * Converts PlayerEvent.ScalingModeChanged to and from a two-element structure, with from at index
 * 0 and to at index 1. Each element is a ScalingMode handled by an EnumSerializer built from
 * ScalingMode.values() under the enum's serial name. deserialize reads elements in decoder order,
 * records each one in a bit mask and needs both before it builds the event. serialize writes them
 * in index order. The internal serialization API this relies on is reached through the
 * suppressions and opt-in that follow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import android.support.v4.media.SharedCalls
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object ScalingModeChangedSerializer : KSerializer<PlayerEvent.ScalingModeChanged>, GeneratedSerializer<PlayerEvent.ScalingModeChanged> {
    override val descriptor: SerialDescriptor = SharedCalls.descriptorWithFirstElement(
        "com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged",
        this,
        2,
        "from",
        false
    ).apply {
        addElement("to", false)
    }

    /**
     * The same enum serializer is used for both elements, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
        EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.ScalingModeChanged {
        // Bit 1 marks from and bit 2 marks to, so a complete event leaves the value at 3.
        var seen = 0
        var from: ScalingMode? = null
        var to: ScalingMode? = null
        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        from = decodeSerializableElement(descriptor, index, EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), from)
                        seen = seen or 1
                    }
                    1 -> {
                        to = decodeSerializableElement(descriptor, index, EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), to)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // A missing enum fails here. For example, if only to is present, seen is 2, and 2 and 3 is
        // 2, which is not 3, so the exception is raised for the unset from bit.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // After the mask check, both variables have been assigned through a non-nullable enum
        // serializer, so the non-null assertions hold.
        return PlayerEvent.ScalingModeChanged(from!!, to!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.ScalingModeChanged) {
        encoder.encodeStructure(descriptor) {
            // The encoder receives each constant's position in ScalingMode.values(), and how that
            // position becomes output depends on the format.
            encodeSerializableElement(descriptor, 0, EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), value.from)
            encodeSerializableElement(descriptor, 1, EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), value.to)
        }
    }
}
