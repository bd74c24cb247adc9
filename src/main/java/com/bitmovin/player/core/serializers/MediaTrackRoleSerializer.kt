/*
 * Encodes and decodes MediaTrackRole as a three-element structure: a required schemeIdUri and
 * optional value and id strings. The descriptor's element order (0 schemeIdUri, 1 value, 2 id) is
 * shared by childSerializers, the decode branches and the encode calls, so all four must change
 * together. Decoding tracks the elements it has seen in a bit mask and only insists on
 * schemeIdUri. Encoding leaves null optional fields out unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MediaTrackRoleSerializer : KSerializer<MediaTrackRole>, GeneratedSerializer<MediaTrackRole> {
    /**
     * Only schemeIdUri is non-optional; value and id may be missing from the input and then decode
     * as null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.media.MediaTrackRole", this, 3).apply {
            addElement("schemeIdUri", false)
            addElement("value", true)
            addElement("id", true)
        }

    /**
     * schemeIdUri uses the non-null String serializer, matching the decodeStringElement call for
     * index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), serializer<String>().nullable, serializer<String>().nullable)

    override fun deserialize(decoder: Decoder): MediaTrackRole {
        // bit mask of the elements that were present in the input
        var seen = 0
        var schemeIdUri: String? = null
        // Holds the element serialized as "value"; it is passed to the constructor's value
        // parameter.
        var role: String? = null
        var id: String? = null
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // This reads a non-null string, so an explicit null for schemeIdUri fails
                        // here rather than at the required-field check.
                        schemeIdUri = decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        role = decodeNullableSerializableElement(descriptor, index, serializer<String>(), role)
                        seen = seen or 2
                    }
                    2 -> {
                        id = decodeNullableSerializableElement(descriptor, index, serializer<String>(), id)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // only schemeIdUri is required
        if ((seen and 1) != 1) {
            // Example: input with only value set to "main" gives seen = 2, and 2 and 1 = 0, so
            // this throws for schemeIdUri; input with only schemeIdUri gives seen = 1 and yields a
            // role with null value and id.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return MediaTrackRole(
            schemeIdUri = schemeIdUri!!,
            value = role,
            id = id,
        )
    }

    override fun serialize(encoder: Encoder, value: MediaTrackRole) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.schemeIdUri)
        // Optional elements are skipped when null unless the format encodes defaults, matching
        // their optional flags in the descriptor.
        if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) encodeNullableSerializableElement(descriptor, 1, serializer<String>(), value.value)
        if (shouldEncodeElementDefault(descriptor, 2) || value.id != null) encodeNullableSerializableElement(descriptor, 2, serializer<String>(), value.id)
    }
}
