/*
 * Reads and writes AdaptationConfig as a structure of five optional elements, built the way
 * plugin-generated serializers are. serialize skips each element whose value equals the value it
 * is compared against, unless the encoder asks for defaults, so a config holding only those values
 * writes an empty structure. deserialize reads elements in whatever order the decoder reports them
 * and marks each one seen as a bit in seenFieldsFlag. After the loop it substitutes a default for
 * every unset bit and then builds the config. videoAdaptation is not a constructor argument: it is
 * assigned on the built object only when it appeared in the input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.video.quality.VideoAdaptation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdaptationConfigSerializer : KSerializer<AdaptationConfig>, GeneratedSerializer<AdaptationConfig> {
    /**
     * Every element is added with isOptional = true, so none of them can cause a missing-field
     * error; the order of these calls fixes the indices 0 to 4 used in serialize and deserialize.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.media.AdaptationConfig", this, 5).apply {
        addElement("initialBandwidthEstimateOverride", true)
        addElement("maxSelectableVideoBitrate", true)
        addElement("allowRebuffering", true)
        addElement("preload", true)
        addElement("videoAdaptation", true)
    }

    /**
     * Entries must follow the descriptor's index order. Element 4 is polymorphic, so the concrete
     * VideoAdaptation subtypes must be resolvable through the format's SerializersModule.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable,
        Int.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        PolymorphicSerializer(VideoAdaptation::class).nullable,
    )

    override fun serialize(encoder: Encoder, value: AdaptationConfig) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Example: with initialBandwidthEstimateOverride null and defaults not requested, element
        // 0 is left out entirely rather than written as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.initialBandwidthEstimateOverride != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.initialBandwidthEstimateOverride)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.maxSelectableVideoBitrate != AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE) {
            output.encodeIntElement(descriptor, 1, value.maxSelectableVideoBitrate)
        }
        // A true isRebufferingAllowed counts as the default, so the element is written only when
        // it is false or when defaults are requested; deserialize mirrors this by falling back to
        // true.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.isRebufferingAllowed) {
            output.encodeBooleanElement(descriptor, 2, value.isRebufferingAllowed)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.preload != AdaptationConfig.DEFAULT_PRELOAD) {
            output.encodeBooleanElement(descriptor, 3, value.preload)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.videoAdaptation != null) {
            output.encodeNullableSerializableElement(descriptor, 4, PolymorphicSerializer(VideoAdaptation::class), value.videoAdaptation)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdaptationConfig {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()

        var initialBandwidthEstimateOverride: Long? = null
        // Zero is only a placeholder: if element 1 never arrives,
        // DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE replaces it after the loop.
        var maxSelectableVideoBitrate = 0

        var flag = false
        var preload = false

        var videoAdaptation: VideoAdaptation? = null
        // Bit values 1, 2, 4, 8 and 16 mark elements 0 to 4 as read.
        var seenFieldsFlag = 0
        var fieldsIndex = 1

        var field = false
        // The loop ends when decodeElementIndex returns -1, the end of the structure; any index
        // outside 0 to 4 aborts with UnknownFieldException.
        while (fieldsIndex != 0) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> fieldsIndex = 0
                0 -> {
                    initialBandwidthEstimateOverride = input.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), initialBandwidthEstimateOverride)
                    seenFieldsFlag = seenFieldsFlag or 1
                }
                1 -> {
                    maxSelectableVideoBitrate = input.decodeIntElement(descriptor, 1)
                    seenFieldsFlag = seenFieldsFlag or 2
                }
                2 -> {
                    field = input.decodeBooleanElement(descriptor, 2)
                    seenFieldsFlag = seenFieldsFlag or 4
                }
                3 -> {
                    flag = input.decodeBooleanElement(descriptor, 3)
                    seenFieldsFlag = seenFieldsFlag or 8
                }
                4 -> {
                    videoAdaptation = input.decodeNullableSerializableElement(descriptor, 4, PolymorphicSerializer(VideoAdaptation::class), videoAdaptation)
                    seenFieldsFlag = seenFieldsFlag or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // The required mask is 0 because no element is required, so this condition is never true.
        if ((seenFieldsFlag and 0) != 0) {
            throwMissingFieldException(
                seenFieldsFlag,
                0,
                descriptor,
            )
        }
        if ((seenFieldsFlag and 1) == 0) {
            initialBandwidthEstimateOverride = null
        }
        // Example: input holding only preload leaves seenFieldsFlag at 8, so bit 2 is clear and
        // allowRebuffering, which holds the element 1 bitrate, takes
        // DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE.
        val allowRebuffering = if ((seenFieldsFlag and 2) == 0) {
            AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE
        } else {
            maxSelectableVideoBitrate
        }
        // preloadFlag carries element 2 (allowRebuffering) and falls back to true, which matches
        // the omission rule in serialize.
        val preloadFlag = if ((seenFieldsFlag and 4) == 0) {
            true
        } else {
            field
        }
        // preloads carries element 3 (preload).
        val preloads = if ((seenFieldsFlag and 8) == 0) {
            AdaptationConfig.DEFAULT_PRELOAD
        } else {
            flag
        }
        // Arguments are passed by position: the override, then the element 1 bitrate, then the
        // element 2 flag, then the element 3 flag.
        val flags = AdaptationConfig(initialBandwidthEstimateOverride, allowRebuffering, preloadFlag, preloads)
        // When element 4 is absent, the config keeps whatever videoAdaptation its constructor set.
        if ((seenFieldsFlag and 16) != 0) {
            flags.videoAdaptation = videoAdaptation
        }
        return flags
    }
}
