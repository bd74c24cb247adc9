/*
 * Encodes RemoteControlConfig one-way as a flat set of string elements: an optional
 * receiverStylesheetUrl followed by each custom receiver config entry. encode builds a descriptor
 * on each call whose element names are those keys, then writes each value against it inside a
 * structure opened with the surrogate's descriptor. deserialize always throws
 * UnsupportedOperationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.casting.RemoteControlConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

object RemoteControlConfigSerializer : KSerializer<RemoteControlConfig> {

    override val descriptor: SerialDescriptor = RemoteControlConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: RemoteControlConfig) {
        encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing RemoteControlConfig not implemented")
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun encode(encoder: Encoder, value: RemoteControlConfig) {
        // The stylesheet URL is written only when it is set and not already a custom key, so a
        // custom "receiverStylesheetUrl" entry takes precedence and the name appears once.
        val hasStylesheet = value.receiverStylesheetUrl != null &&
                !value.customReceiverConfig.containsKey("receiverStylesheetUrl")

        // Describes the stylesheet URL (if present) followed by every custom receiver config entry
        val customReceiverConfigDescription = buildClassSerialDescriptor("RemoteControlConfigSerializer") {
            if (hasStylesheet) {
                element<String>("receiverStylesheetUrl")
            }

            value.customReceiverConfig.keys.forEach { key ->
                element<String>(key)
            }
        }

        return encoder.encodeStructure(RemoteControlConfigSurrogate.serializer().descriptor) {

            if (hasStylesheet) {
                encodeStringElement(customReceiverConfigDescription, 0, value.receiverStylesheetUrl.toString())
            }

            // Custom entries shift by one when the stylesheet takes index 0. With a URL and keys a
            // and b, the indices are 0 for the URL, 1 for a and 2 for b.
            val elementOffset = if (hasStylesheet) 1 else 0

            value.customReceiverConfig.keys.forEachIndexed { index, key ->
                encodeStringElement(
                    customReceiverConfigDescription,
                    index + elementOffset,
                    value.customReceiverConfig[key].toString()
                )
            }
        }
    }
}
