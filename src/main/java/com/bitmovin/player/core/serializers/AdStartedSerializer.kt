/*
 * Converts the AdStarted player event to and from a kotlinx.serialization structure of eight
 * elements, with the logic written out by hand. The descriptor fixes each element's name and its
 * index from 0 to 7. Both serialize and deserialize address elements by those same indices, so
 * reordering the descriptor means changing both methods. Ad source type and ad go through
 * contextual serializers, so a serializer registered for those classes in the format's module
 * takes precedence over the built-in fallback. Only the ad element may be absent on input.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object AdStartedSerializer : KSerializer<PlayerEvent.AdStarted> {
    /**
     * The serial name is the event's fully qualified API class name, and the declaration order
     * below gives the indices: clientType is 0 and ad is 7.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdStarted"
    ) {
        element<AdSourceType?>("clientType")
        element<String?>("clickThroughUrl")
        element<Int>("indexInQueue")
        element<Double>("duration")
        element<Double>("timeOffset")
        element<String?>("position")
        element<Double>("skipOffset")
        // isOptional marks ad as skippable, which matches serialize leaving it out and the
        // missing-field check ignoring its bit.
        @OptIn(ExperimentalSerializationApi::class)
        element<Ad?>("ad", isOptional = true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PlayerEvent.AdStarted) {
        encoder.encodeStructure(descriptor) {
            // ContextualSerializer first asks the encoder's serializers module for an AdSourceType
            // serializer and uses the nullable built-in one only when none is registered.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    AdSourceType::class,
                    AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                    emptyArray(),
                ),
                value.clientType,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                value.clickThroughUrl,
            )
            encodeIntElement(
                descriptor,
                2,
                value.indexInQueue,
            )
            encodeDoubleElement(
                descriptor,
                3,
                value.duration,
            )
            encodeDoubleElement(
                descriptor,
                4,
                value.timeOffset,
            )
            encodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                value.position,
            )
            encodeDoubleElement(
                descriptor,
                6,
                value.skipOffset,
            )
            // The optional ad is only written when it is set or defaults are to be encoded
            if (shouldEncodeElementDefault(descriptor, 7) || value.ad != null) {
                // Ad is polymorphic, so without a contextual serializer the fallback writes the
                // runtime subclass through the module's polymorphic registrations for Ad, which
                // must include that subclass.
                encodeNullableSerializableElement(
                    descriptor,
                    7,
                    ContextualSerializer(
                        Ad::class,
                        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                        emptyArray(),
                    ),
                    value.ad,
                )
            }
        }
    }

    /**
     * Reads elements in whatever order the decoder reports them, until DECODE_DONE, so input
     * fields need not follow descriptor order.
     */
    override fun deserialize(decoder: Decoder): PlayerEvent.AdStarted = decoder.decodeStructure(descriptor) {
        // These start values are placeholders; only ad's null can reach the constructor, because
        // the mask check below rejects input lacking any of the first seven elements.
        var clientType: AdSourceType? = null
        var clickThroughUrl: String? = null
        var indexInQueue = 0
        var duration = 0.0
        var timeOffset = 0.0
        var position: String? = null
        var skipOffset = 0.0
        var ad: Ad? = null
        // Bit mask of the elements that were read
        var seen = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // Passing the current value as the previous one lets the format decide how a
                    // repeated element is merged or replaced.
                    clientType = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(
                            AdSourceType::class,
                            AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                            emptyArray(),
                        ),
                        clientType,
                    )
                    // Bit n of seen stands for element n: clientType sets 1, skipOffset sets 0x40
                    // and ad sets 0x80.
                    seen = seen or 1
                }
                1 -> {
                    clickThroughUrl = decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        clickThroughUrl,
                    )
                    seen = seen or 2
                }
                2 -> {
                    indexInQueue = decodeIntElement(
                        descriptor,
                        2,
                    )
                    seen = seen or 4
                }
                3 -> {
                    duration = decodeDoubleElement(
                        descriptor,
                        3,
                    )
                    seen = seen or 8
                }
                4 -> {
                    timeOffset = decodeDoubleElement(
                        descriptor,
                        4,
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    position = decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        position,
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    skipOffset = decodeDoubleElement(
                        descriptor,
                        6,
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    ad = decodeNullableSerializableElement(
                        descriptor,
                        7,
                        ContextualSerializer(
                            Ad::class,
                            PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                            emptyArray(),
                        ),
                        ad,
                    )
                    seen = seen or 0x80
                }
                // DECODE_DONE ends the loop; any other unexpected index, such as one beyond 7,
                // raises a SerializationException rather than being skipped.
                DECODE_DONE -> break@loop
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // All elements except the optional ad are required
        if ((seen and 127) != 127) {
            // 127 covers bits 0 through 6. Example: input without skipOffset leaves seen at 63, or
            // 191 with ad; 191 and 127 is 63, so the exception names skipOffset, while input
            // lacking only ad gives exactly 127 and passes.
            throwMissingFieldException(seen, 127, descriptor)
        }

        // Arguments are positional, so they must stay in the constructor's parameter order; ad
        // remains null when the input omitted it.
        return@decodeStructure PlayerEvent.AdStarted(
            clientType,
            clickThroughUrl,
            indexInQueue,
            duration,
            timeOffset,
            position,
            skipOffset,
            ad,
        )
    }
}
