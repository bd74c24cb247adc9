/*
 * Maps SourceEvent.VideoDownloadQualityChanged to a two-element structure holding the old and new
 * video quality. Each is a nullable VideoQuality resolved through the format's contextual
 * serializers. Element 0 is named sourceQuality and carries oldVideoQuality, and element 1 is
 * named targetQuality and carries newVideoQuality, so the encoded keys differ from the property
 * names. Both elements are required but may hold null: they must appear in the input, yet a null
 * value is accepted. deserialize tracks which elements arrived in a bitmask and rejects input
 * missing either one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Opting in allows use of the internal descriptor and GeneratedSerializer types and of
 * ContextualSerializer.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoDownloadQualityChangedSerializer : KSerializer<SourceEvent.VideoDownloadQualityChanged>, GeneratedSerializer<SourceEvent.VideoDownloadQualityChanged> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged", this, 2)
            .apply {
                // false makes the element required even though its value may be null, so the key
                // has to be present in the input.
                addElement("sourceQuality", false)
                addElement("targetQuality", false)
            }

    /**
     * .nullable wraps each contextual serializer so that a null quality can be described and
     * decoded.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ContextualSerializer(VideoQuality::class).nullable, ContextualSerializer(VideoQuality::class).nullable)

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoDownloadQualityChanged) =
        encoder.encodeStructure(descriptor) {

            // Both elements are always written, null included, because deserialize will not accept
            // a missing one.
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class), value.oldVideoQuality)
            encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(VideoQuality::class), value.newVideoQuality)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoDownloadQualityChanged {

        // Bit 0x1 marks sourceQuality and bit 0x2 marks targetQuality, and 0x3 means both were
        // seen.
        var seen1 = 0

        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Decoding a null value still counts as seeing the element, because the
                        // bit below is set whatever value comes back.
                        oldVideoQuality = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(VideoQuality::class),
                            oldVideoQuality
                        )
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        // The earlier newVideoQuality is passed as the previous value, and the
                        // decoded result, which may be null, replaces it.
                        newVideoQuality = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(VideoQuality::class),
                            newVideoQuality
                        )
                        seen1 = seen1 or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements are required
        if (seen1 and 0x3 != 0x3) {
            // For example, input holding only sourceQuality gives seen1 = 0x1, and 0x1 and 0x3 is
            // not 0x3, so decoding fails even though a missing quality would have been null
            // anyway.
            throwMissingFieldException(seen1, 0x3, descriptor)
        }
        // No null checks are needed here because the event's constructor takes nullable qualities
        // for both arguments.
        return SourceEvent.VideoDownloadQualityChanged(
            oldVideoQuality = oldVideoQuality,
            newVideoQuality = newVideoQuality
        )
    }
}
