/*
 * Converts PlayerEvent.Impression to and from a structure with one required, non-null element
 * named data. deserialize loops over element indices until DECODE_DONE, marks the element in a bit
 * mask, checks that it was present and then builds the event. serialize always writes the element.
 * ImpressionData goes through a ContextualSerializer with no fallback, so its serializer comes
 * from the serializers module in use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ImpressionSerializer : KSerializer<PlayerEvent.Impression>, GeneratedSerializer<PlayerEvent.Impression> {
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.Impression {
        val dec = decoder.beginStructure(descriptor)

        var bitMask0 = 0
        // Held as nullable only until the loop ends. The presence check below is what makes the
        // non-null cast in the return statement valid.
        var data: ImpressionData? = null

        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The non-nullable decode call matches the non-null entry in childSerializers.
                    data = dec.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(ImpressionData::class, null, emptyArray()),
                        data,
                    )
                    bitMask0 = bitMask0 or 0b1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        // Example: input without data leaves bitMask0 at 0. 0 and 0b1 is 0, so the check fails and
        // a missing-field exception names data, instead of the cast below failing.
        if ((bitMask0 and 0b1) != 0b1) {
            throwMissingFieldException(bitMask0, 0b1, descriptor)
        }

        return PlayerEvent.Impression(
            data = data as ImpressionData,
        )
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PlayerEvent.Impression) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(ImpressionData::class, null, emptyArray()),
                value.data,
            )
        }.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Impression",
        this,
        1,
    ).also {
        // false marks the element required, with no default value.
        it.addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(ImpressionData::class, null, emptyArray()),
    )
}
