/*
 * Converts PlayerEvent.AdBreakFinished to and from a structure with one element, adBreak, which is
 * optional and may be null. deserialize reads the element indices the decoder reports until
 * DECODE_DONE, records each element it sees in a bit mask, then builds the event. serialize writes
 * adBreak only when it is non-null or when the format asks for default values. deserialize,
 * serialize and childSerializers all use the same contextual AdBreak serializer, which falls back
 * to polymorphic AdBreak handling when the serializers module registers no contextual one, and all
 * three depend on the element order in descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdBreakFinishedSerializer : KSerializer<PlayerEvent.AdBreakFinished>, GeneratedSerializer<PlayerEvent.AdBreakFinished> {
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakFinished {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // Stays null when the input has no adBreak element, so a missing element gives an event
        // with a null ad break.
        var adBreak: AdBreak? = null

        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The earlier value is passed back so a format that repeats the element can
                    // build on it. The unchecked cast only makes the nullable polymorphic
                    // serializer fit the non-null fallback parameter.
                    adBreak = dec.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(
                            AdBreak::class,
                            PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                            typeArgumentsSerializers = emptyArray(),
                        ),
                        adBreak,
                    )
                    bitMask0 = bitMask0 or 0b1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        if ((bitMask0 and 0b0) != 0) {
            throwMissingFieldException(bitMask0, 0b0, descriptor)
        }

        return PlayerEvent.AdBreakFinished(
            adBreak = adBreak,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakFinished) {
        encoder.beginStructure(descriptor).apply {
            // Example: with default settings and a null adBreak, this condition is false and the
            // structure is written empty. Decoding that empty structure gives back a null adBreak.
            if (shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        typeArgumentsSerializers = emptyArray(),
                    ),
                    value.adBreak,
                )
            }
        }.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdBreakFinished",
        this,
        1,
    ).also {
        // The true flag marks the element optional, which is why input without adBreak still
        // decodes.
        it.addElement("adBreak", true)
    }

    /**
     * Each entry matches a descriptor element by position, so index 0 here is the adBreak
     * serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(
            AdBreak::class,
            PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
            typeArgumentsSerializers = emptyArray(),
        ).nullable,
    )
}
