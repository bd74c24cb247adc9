/*
 * Converts TweaksConfig to and from a serialization format as twelve optional elements, each with
 * a default that is applied when reading and used to skip the element when writing. Deserialize
 * records every element it sees in one bit of bitMask0, with bit n standing for descriptor index
 * n. It then builds the config by choosing, per bit, between the decoded value and the default.
 * Serialize writes an element only when the format asks for defaults or the value differs from
 * that default, so indexes, childSerializers entries and default values must stay aligned across
 * the descriptor, both methods and the TweaksDefaults companion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.TweaksConfig.Companion as TweaksDefaults
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Serializer for TweaksConfig : com.bitmovin.player.api.TweaksConfig
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TweaksConfigSerializer : KSerializer<TweaksConfig>, GeneratedSerializer<TweaksConfig> {
    /**
     * Twelve elements, indexes 0 to 11, all optional, so no missing-field check is made and an
     * empty input yields an all-default config.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.TweaksConfig", this, 12).apply {
        addElement("timeChangedInterval", isOptional = true)
        addElement("bandwidthEstimateWeightLimit", isOptional = true)
        addElement("languagePropertyNormalization", isOptional = true)
        addElement("localDynamicDashWindowUpdateInterval", isOptional = true)
        addElement("useFiletypeExtractorFallbackForHls", isOptional = true)
        addElement("useDrmSessionForClearPeriods", isOptional = true)
        addElement("useDrmSessionForClearSources", isOptional = true)
        addElement("shouldApplyTtmlRegionWorkaround", isOptional = true)
        // The only list element. Its items use a contextual DeviceDescription serializer that the
        // format's serializers module must provide, since no fallback is given.
        addElement("devicesThatRequireSurfaceWorkaround", isOptional = true)
        addElement("enableImageMediaPlaylistThumbnailParsingForLive", isOptional = true)
        addElement("enableExoPlayerDebugLogging", isOptional = true)
        addElement("discardAdsWhileCasting", isOptional = true)
    }

    /**
     * Entry order follows the descriptor: index 3 is the nullable double and index 8 is the list
     * of device descriptions.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        Double.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): TweaksConfig {

        val descriptor = descriptor
        return decoder.decodeStructure(descriptor) {

            // Each set bit marks an element that has been decoded; unset ones take their default
            var bitMask0 = 0
            var local0 = 0.0
            var local1 = 0
            var local2 = false
            // Nullable because the decoded value itself may be null, not only absent.
            var local3: Double? = null
            var local4 = false
            var local5 = false
            var local6 = false
            var local7 = false
            // Left null until element 8 is decoded; the cast in the builder runs only when bit
            // 0x100 is set.
            var local8: List<DeviceDescription>? = null
            var local9 = false
            var local10 = false
            var local11 = false

            mainLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> {
                        when (index) {
                            0 -> {
                                local0 = decodeDoubleElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000001
                            }
                            1 -> {
                                local1 = decodeIntElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000002
                            }
                            2 -> {
                                local2 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000004
                            }
                            3 -> {
                                // An explicit null in the input sets bit 0x8 and stores null,
                                // which gives the same result as omitting the element, since its
                                // default is also null.
                                local3 = decodeNullableSerializableElement(descriptor, index, Double.serializer(), local3)
                                bitMask0 = bitMask0 or 0x00000008
                            }
                            4 -> {
                                local4 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000010
                            }
                            5 -> {
                                local5 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000020
                            }
                            6 -> {
                                local6 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000040
                            }
                            7 -> {
                                local7 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000080
                            }
                            8 -> {
                                // The previous list is passed along as the old value for formats
                                // that merge into it.
                                local8 = decodeSerializableElement(descriptor, index, ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())), local8)
                                bitMask0 = bitMask0 or 0x00000100
                            }
                            9 -> {
                                local9 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000200
                            }
                            10 -> {
                                local10 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000400
                            }
                            11 -> {
                                local11 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000800
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Each field tests its own bit; the longer literals near the end are 0x200, 0x400 and
            // 0x800, matching indexes 9 to 11 set in the loop. For example, input holding only
            // bandwidthEstimateWeightLimit 500 leaves bitMask0 at 0b10. That field becomes 500 and
            // the other eleven take defaults, such as 0.2 for timeChangedInterval and
            // TweaksDefaults.SURFACE_WORKAROUND_DEVICES for the device list.
            TweaksConfig(
                timeChangedInterval = if ((bitMask0 and 0b00000001) == 0) 0.2 else local0,
                bandwidthEstimateWeightLimit = if ((bitMask0 and 0b00000010) == 0) 2000 else local1,
                languagePropertyNormalization = if ((bitMask0 and 0b00000100) == 0) true else local2,
                localDynamicDashWindowUpdateInterval = if ((bitMask0 and 0b00001000) == 0) null else local3,
                useFiletypeExtractorFallbackForHls = if ((bitMask0 and 0b00010000) == 0) false else local4,
                useDrmSessionForClearPeriods = if ((bitMask0 and 0b00100000) == 0) false else local5,
                useDrmSessionForClearSources = if ((bitMask0 and 0b01000000) == 0) false else local6,
                shouldApplyTtmlRegionWorkaround = if ((bitMask0 and 0b10000000) == 0) true else local7,
                devicesThatRequireSurfaceWorkaround = if ((bitMask0 and 0b100000000) == 0) TweaksDefaults.SURFACE_WORKAROUND_DEVICES else local8 as List<DeviceDescription>,
                enableImageMediaPlaylistThumbnailParsingForLive = if ((bitMask0 and 0b000001000000000) == 0) false else local9,
                enableExoPlayerDebugLogging = if ((bitMask0 and 0b000010000000000) == 0) false else local10,
                discardAdsWhileCasting = if ((bitMask0 and 0b000100000000000) == 0) false else local11
            )
        }
    }

    /**
     * Each default tested here must equal the one filled in by deserialize; if they differ, an
     * omitted value would come back changed on read.
     */
    override fun serialize(encoder: Encoder, value: TweaksConfig) {
        encoder.encodeStructure(descriptor) {
            // A timeChangedInterval of 0.2 is skipped unless the format forces defaults, and
            // decoding fills the same 0.2 back in.
            if (shouldEncodeElementDefault(descriptor, 0) || value.timeChangedInterval != 0.2) {
                encodeDoubleElement(descriptor, 0, value.timeChangedInterval)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.bandwidthEstimateWeightLimit != 2000) {
                encodeIntElement(descriptor, 1, value.bandwidthEstimateWeightLimit)
            }
            // Booleans that default to true are written only when false, and those that default to
            // false only when true, as the following checks show.
            if (shouldEncodeElementDefault(descriptor, 2) || !value.languagePropertyNormalization) {
                encodeBooleanElement(descriptor, 2, value.languagePropertyNormalization)
            }
            // Written only when non-null; a null value is omitted and read back as the default
            // null.
            if (shouldEncodeElementDefault(descriptor, 3) || value.localDynamicDashWindowUpdateInterval != null) {
                encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.localDynamicDashWindowUpdateInterval)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.useFiletypeExtractorFallbackForHls) {
                encodeBooleanElement(descriptor, 4, value.useFiletypeExtractorFallbackForHls)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.useDrmSessionForClearPeriods) {
                encodeBooleanElement(descriptor, 5, value.useDrmSessionForClearPeriods)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.useDrmSessionForClearSources) {
                encodeBooleanElement(descriptor, 6, value.useDrmSessionForClearSources)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || !value.shouldApplyTtmlRegionWorkaround) {
                encodeBooleanElement(descriptor, 7, value.shouldApplyTtmlRegionWorkaround)
            }
            // List inequality compares elements, so a list whose contents equal the default device
            // list is omitted even when it is a different instance.
            if (shouldEncodeElementDefault(descriptor, 8) || value.devicesThatRequireSurfaceWorkaround != TweaksDefaults.SURFACE_WORKAROUND_DEVICES) {
                encodeSerializableElement(descriptor, 8, ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())), value.devicesThatRequireSurfaceWorkaround)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.enableImageMediaPlaylistThumbnailParsingForLive) {
                encodeBooleanElement(descriptor, 9, value.enableImageMediaPlaylistThumbnailParsingForLive)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.enableExoPlayerDebugLogging) {
                encodeBooleanElement(descriptor, 10, value.enableExoPlayerDebugLogging)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.discardAdsWhileCasting) {
                encodeBooleanElement(descriptor, 11, value.discardAdsWhileCasting)
            }
        }
    }
}
