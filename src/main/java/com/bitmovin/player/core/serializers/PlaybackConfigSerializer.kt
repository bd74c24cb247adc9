/*
 * Converts PlaybackConfig to and from a structure of nine optional elements, whose descriptor
 * indices are the same numbers that deserialize matches and serialize writes. Decoding starts
 * every field at a default, overwrites it for each element present, and then builds the config;
 * codec lists that never arrive fall back to fixed lists. Encoding skips a value equal to that
 * same default unless the format asks for defaults, so leaving an element out never changes the
 * decoded result. Reordering the descriptor elements would require matching index changes in both
 * methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.media.MediaFilter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EnumSerializer

@OptIn(InternalSerializationApi::class)
internal object PlaybackConfigSerializer : KSerializer<PlaybackConfig> {
    /**
     * Every element is optional, so an input lacking any of them decodes without
     * MissingFieldException; the indices 0 to 8 follow declaration order.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.PlaybackConfig") {
        element<Boolean>("autoplay", isOptional = true)
        element<Boolean>("muted", isOptional = true)
        element<Boolean>("timeShift", isOptional = true)
        element<List<String>>("videoCodecPriority", isOptional = true)
        element<List<String>>("audioCodecPriority", isOptional = true)
        element<Boolean>("tunneledPlaybackEnabled", isOptional = true)
        // The enum descriptors come from EnumSerializer built on the enum's values under a fixed
        // serial name. The same construction is repeated in both methods, so the element
        // serializers match these descriptors.
        element(
            "seekMode",
            EnumSerializer("com.bitmovin.player.api.SeekMode", SeekMode.values()).descriptor,
            isOptional = true,
        )
        element(
            "audioFilter",
            EnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()).descriptor,
            isOptional = true,
        )
        element(
            "videoFilter",
            EnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()).descriptor,
            isOptional = true,
        )
    }

    override fun deserialize(decoder: Decoder): PlaybackConfig {
        val composite = decoder.beginStructure(descriptor)

        // Elements missing from the input keep these default values
        var isAutoplayEnabled = false
        var isMuted = false
        var isTimeShiftEnabled = true
        // Both codec lists start as null, not as their default lists, and are replaced by the
        // defaults only after the loop. For example, input holding only autoplay=true yields video
        // priority av1, hevc, hvc, vp9, avc.
        var videoCodecPriority: List<String>? = null
        var audioCodecPriority: List<String>? = null
        var isTunneledPlaybackEnabled = false
        var seekMode = SeekMode.Exact
        var audioFilter = MediaFilter.Loose
        var videoFilter = MediaFilter.Loose

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {

                0 -> isAutoplayEnabled = composite.decodeBooleanElement(descriptor, index)
                1 -> isMuted = composite.decodeBooleanElement(descriptor, index)
                2 -> isTimeShiftEnabled = composite.decodeBooleanElement(descriptor, index)
                3 -> videoCodecPriority = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    ListSerializer(String.serializer()),
                    videoCodecPriority,
                )

                4 -> audioCodecPriority = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    ListSerializer(String.serializer()),
                    audioCodecPriority,
                )

                5 -> isTunneledPlaybackEnabled = composite.decodeBooleanElement(descriptor, index)
                6 -> seekMode = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    EnumSerializer("com.bitmovin.player.api.SeekMode", SeekMode.values()),
                    seekMode,
                )
                7 -> audioFilter = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    EnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                    audioFilter,
                )
                8 -> videoFilter = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    EnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                    videoFilter,
                )

                // DECODE_DONE ends the loop, and any index outside 0 to 8 throws
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // The eighth constructor argument is always passed null. No descriptor element maps to it,
        // so it is neither read from the input nor written by serialize.
        return PlaybackConfig(
            isAutoplayEnabled,
            isMuted,
            isTimeShiftEnabled,
            videoCodecPriority ?: listOf("av1", "hevc", "hvc", "vp9", "avc"),
            audioCodecPriority ?: listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
            isTunneledPlaybackEnabled,
            seekMode,
            null,
            audioFilter,
            videoFilter,
        )
    }

    override fun serialize(encoder: Encoder, value: PlaybackConfig) {
        encoder.encodeStructure(descriptor) {

            // Default values are only written when the format asks for them
            if (shouldEncodeElementDefault(descriptor, 0) || value.isAutoplayEnabled) {
                encodeBooleanElement(descriptor, 0, value.isAutoplayEnabled)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.isMuted) {
                encodeBooleanElement(descriptor, 1, value.isMuted)
            }

            // Time shift defaults to true, so the test is inverted and only false is written.
            if (shouldEncodeElementDefault(descriptor, 2) || !value.isTimeShiftEnabled) {
                encodeBooleanElement(descriptor, 2, value.isTimeShiftEnabled)
            }

            // List inequality compares elements in order. The default list is omitted, but the
            // same codecs in another order, or an empty list, are written.
            if (shouldEncodeElementDefault(descriptor, 3) ||
                value.videoCodecPriority != listOf("av1", "hevc", "hvc", "vp9", "avc")
            ) {
                encodeSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(String.serializer()),
                    value.videoCodecPriority,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 4) ||
                value.audioCodecPriority != listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40")
            ) {
                encodeSerializableElement(
                    descriptor,
                    4,
                    ListSerializer(String.serializer()),
                    value.audioCodecPriority,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 5) || value.isTunneledPlaybackEnabled) {
                encodeBooleanElement(descriptor, 5, value.isTunneledPlaybackEnabled)
            }

            // The enum defaults checked here, Exact and Loose, match the initial values in
            // deserialize.
            if (shouldEncodeElementDefault(descriptor, 6) || value.seekMode != SeekMode.Exact) {
                encodeSerializableElement(
                    descriptor,
                    6,
                    EnumSerializer("com.bitmovin.player.api.SeekMode", SeekMode.values()),
                    value.seekMode,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 7) || value.audioFilter != MediaFilter.Loose) {
                encodeSerializableElement(
                    descriptor,
                    7,
                    EnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                    value.audioFilter,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 8) || value.videoFilter != MediaFilter.Loose) {
                encodeSerializableElement(
                    descriptor,
                    8,
                    EnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                    value.videoFilter,
                )
            }
        }
    }
}
