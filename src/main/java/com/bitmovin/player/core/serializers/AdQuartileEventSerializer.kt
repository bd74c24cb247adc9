/*
 * Converts a PlayerEvent.AdQuartile to and from a structure with one element, "quartile", which
 * holds the AdQuartile enum. The descriptor places that element at index 0, and both deserialize
 * and write address it by that index, so the descriptor and the two methods must change together.
 * serialize only forwards to write. deserialize reads element indices until the decoder reports
 * the end, then rejects input that lacks the quartile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdQuartileEventSerializer : KSerializer<PlayerEvent.AdQuartile>, GeneratedSerializer<PlayerEvent.AdQuartile> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdQuartile",
        this,
        1,
    ).apply {
        // The second argument marks the element as not optional, which is why a structure without
        // it is rejected after decoding.
        addElement("quartile", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        EnumSerializer(
            "com.bitmovin.player.api.advertising.AdQuartile",
            AdQuartile.values(),
        ),
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.AdQuartile {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        compositeDecoder.decodeSequentially()
        // Loop flag, set to 0 once decodeElementIndex reports that no elements remain.
        var readingElements = 1
        // Bit mask of the elements read so far
        var seenFields = 0
        // Holds the decoded enum; because each read overwrites it, the last "quartile" wins if the
        // input repeats the element.
        var nullableSerializer: Any? = null
        while (readingElements != 0) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 is the decoder's end-of-structure marker.
            if (index == -1) {
                readingElements = 0
            } else {
                // Only index 0 exists, so any other index from the decoder is an unknown field.
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                nullableSerializer = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    EnumSerializer(
                        "com.bitmovin.player.api.advertising.AdQuartile",
                        AdQuartile.values(),
                    ),
                    nullableSerializer,
                )
                // Bit value 1 records that "quartile" was read, and the check after the loop tests
                // it.
                seenFields = seenFields or 1
            }
        }
        compositeDecoder.endStructure(descriptor)

        if ((seenFields and 1) != 1) {
            throwMissingFieldException(
                seenFields,
                1,
                descriptor,
            )
        }
        // The bit check above ensures the value was assigned before this cast.
        return PlayerEvent.AdQuartile(
            nullableSerializer as AdQuartile,
        )
    }

    fun write(encoder: Encoder, value: PlayerEvent.AdQuartile) {
        val descriptor = descriptor
        val serialMode = encoder.beginStructure(descriptor)
        val serializer =
            EnumSerializer(
                "com.bitmovin.player.api.advertising.AdQuartile",
                AdQuartile.values(),
            )
        // Encoded with the same enum serializer and index that deserialize uses, so the output
        // reads back through it.
        val value3 = value.quartile
        serialMode.encodeSerializableElement(
            descriptor,
            0,
            serializer,
            value3,
        )
        serialMode.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdQuartile) {
        write(encoder, value)
    }
}
