/*
 * Converts StyleConfig to and from a six-element structure in which every element is optional and
 * has a fixed default: UI enabled, the bundled CSS and JS asset paths, no supplemental CSS, first
 * frame shown, and Fit scaling. encode writes an element only when its value differs from that
 * default or the format asks for defaults. deserialize starts from the same defaults and
 * overwrites only the elements it reads, so omitted elements come back with the same values. The
 * element order in the descriptor fixes the indices 0 to 5 that both directions use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

internal object StyleConfigSerializer : KSerializer<StyleConfig> {

    /**
     * encode compares against these paths to decide whether css and js can be left out, and
     * deserialize falls back to them when those elements are absent.
     */
    private const val DEFAULT_CSS = "file:///android_asset/bitmovinplayer-ui.css"
    private const val DEFAULT_JS = "file:///android_asset/bitmovinplayer-ui.js"

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.ui.StyleConfig") {
        element<Boolean>("ux", isOptional = true)
        element<String>("css", isOptional = true)
        // This is the only nullable element. Both directions use the nullable String serializer
        // for it, so an explicit null can be read or written.
        element<String?>("supplemental_css", isOptional = true)
        element<String>("js", isOptional = true)
        element<Boolean>("hideFirstFrame", isOptional = true)
        element("scalingMode", serializer<ScalingMode>().descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: StyleConfig) {
        encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): StyleConfig {
        // Start from the StyleConfig defaults; a property missing from the
        // input keeps its default value.
        var isUiEnabled: Boolean = true
        var playerUiCss: String = DEFAULT_CSS
        var supplementalPlayerUiCss: String? = null
        var playerUiJs: String = DEFAULT_JS
        var isHideFirstFrame: Boolean = false
        var scalingMode: ScalingMode = ScalingMode.Fit

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> isUiEnabled = decodeBooleanElement(descriptor, index)
                    1 -> playerUiCss = decodeStringElement(descriptor, index)
                    2 -> supplementalPlayerUiCss = decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, supplementalPlayerUiCss)
                    3 -> playerUiJs = decodeStringElement(descriptor, index)
                    4 -> isHideFirstFrame = decodeBooleanElement(descriptor, index)
                    5 -> scalingMode = decodeSerializableElement(descriptor, index, serializer<ScalingMode>())
                    // Elements may arrive in any order, so the loop dispatches on each reported
                    // index until DECODE_DONE instead of reading indices in sequence.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return StyleConfig(
            isUiEnabled = isUiEnabled,
            playerUiCss = playerUiCss,
            supplementalPlayerUiCss = supplementalPlayerUiCss,
            playerUiJs = playerUiJs,
            isHideFirstFrame = isHideFirstFrame,
            scalingMode = scalingMode,
        )
    }

    private fun encode(encoder: Encoder, value: StyleConfig) {
        encoder.encodeStructure(descriptor) {
            // With isUiEnabled true and a format that omits defaults, the condition is false and
            // "ux" is left out; deserialize then restores true.
            if (shouldEncodeElementDefault(descriptor, 0) || !value.isUiEnabled) {
                encodeBooleanElement(descriptor, 0, value.isUiEnabled)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.playerUiCss != DEFAULT_CSS) {
                encodeStringElement(descriptor, 1, value.playerUiCss)
            }

            if (shouldEncodeElementDefault(descriptor, 2) || value.supplementalPlayerUiCss != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.supplementalPlayerUiCss)
            }

            if (shouldEncodeElementDefault(descriptor, 3) || value.playerUiJs != DEFAULT_JS) {
                encodeStringElement(descriptor, 3, value.playerUiJs)
            }

            // isHideFirstFrame defaults to false, so without forced defaults it is written only
            // when true.
            if (shouldEncodeElementDefault(descriptor, 4) || value.isHideFirstFrame) {
                encodeBooleanElement(descriptor, 4, value.isHideFirstFrame)
            }

            // ScalingMode goes through its generated serializer and is written only when it
            // differs from Fit, the default that deserialize assumes.
            if (shouldEncodeElementDefault(descriptor, 5) || value.scalingMode != ScalingMode.Fit) {
                encodeSerializableElement(descriptor, 5, serializer<ScalingMode>(), value.scalingMode)
            }
        }
    }
}
