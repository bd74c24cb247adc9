/*
 * Converts VrConfig to and from a structure of six optional elements indexed in descriptor order.
 * Decoding starts each field at a default, replaces it for each element present, and substitutes a
 * fresh VrViewingWindowConfig when no viewing window arrives. Encoding skips values equal to those
 * defaults unless the format asks for defaults. The viewing window goes through a contextual
 * serializer, so it depends on the format's serializers module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object VrConfigSerializer : KSerializer<VrConfig> {
    /**
     * The viewingWindow element uses ContextualSerializer with no fallback, so a serializer for
     * VrViewingWindowConfig has to be registered in the format's serializers module for that
     * element to be read or written.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.vr.VrConfig") {
        element<VrContentType?>("contentType", isOptional = true)
        element<Boolean>("stereo", isOptional = true)
        element<Double>("startPosition", isOptional = true)
        element<Double>("viewingDirectionChangeEventInterval", isOptional = true)
        element<Double>("viewingDirectionChangeThreshold", isOptional = true)
        element(
            "viewingWindow",
            ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()).descriptor,
            isOptional = true,
        )
    }

    override fun deserialize(decoder: Decoder): VrConfig {
        val composite = decoder.beginStructure(descriptor)

        // Elements missing from the input keep these default values
        var contentType: VrContentType? = VrContentType.None
        var isStereo = false
        var startPosition = 0.0
        var viewingDirectionChangeEventInterval = 0.25
        var viewingDirectionChangeThreshold = 5.0
        // This stays null unless the element is decoded and is replaced after the loop, so the
        // decode-time default is a newly constructed VrViewingWindowConfig.
        var viewingWindow: VrViewingWindowConfig? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {

                0 -> contentType = composite.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    VrContentType.serializer(),
                    contentType,
                )
                1 -> isStereo = composite.decodeBooleanElement(descriptor, index)
                2 -> startPosition = composite.decodeDoubleElement(descriptor, index)
                3 -> viewingDirectionChangeEventInterval = composite.decodeDoubleElement(descriptor, index)
                4 -> viewingDirectionChangeThreshold = composite.decodeDoubleElement(descriptor, index)
                5 -> viewingWindow = composite.decodeSerializableElement(
                    descriptor,
                    index,
                    ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()),
                    viewingWindow,
                )

                // DECODE_DONE ends the loop, and an index outside 0 to 5 throws
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        return VrConfig(
            contentType,
            isStereo,
            startPosition,
            viewingDirectionChangeEventInterval,
            viewingDirectionChangeThreshold,
            viewingWindow ?: VrViewingWindowConfig(),
        )
    }

    override fun serialize(encoder: Encoder, value: VrConfig) {
        encoder.encodeStructure(descriptor) {

            // Default values are only written when the format asks for them
            if (shouldEncodeElementDefault(descriptor, 0) || value.vrContentType != VrContentType.None) {
                encodeNullableSerializableElement(descriptor, 0, VrContentType.serializer(), value.vrContentType)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.isStereo) {
                encodeBooleanElement(descriptor, 1, value.isStereo)
            }

            // Double.compareTo separates -0.0 from 0.0, so a start position of -0.0 gives -1 here
            // and is written. NaN also compares unequal to 0.0 and is written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.startPosition.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 2, value.startPosition)
            }

            // With the default 0.25, an interval of 0.5 is written and 0.25 is omitted; a
            // threshold of 5.0 below is likewise omitted.
            if (shouldEncodeElementDefault(descriptor, 3) ||
                value.viewingDirectionChangeEventInterval.compareTo(0.25) != 0
            ) {
                encodeDoubleElement(descriptor, 3, value.viewingDirectionChangeEventInterval)
            }

            if (shouldEncodeElementDefault(descriptor, 4) ||
                value.viewingDirectionChangeThreshold.compareTo(5.0) != 0
            ) {
                encodeDoubleElement(descriptor, 4, value.viewingDirectionChangeThreshold)
            }

            // The window is compared with a newly constructed default using its equals, and is
            // written only when they differ or the format requests defaults.
            if (shouldEncodeElementDefault(descriptor, 5) || value.viewingWindow != VrViewingWindowConfig()) {
                encodeSerializableElement(
                    descriptor,
                    5,
                    ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()),
                    value.viewingWindow,
                )
            }
        }
    }
}
