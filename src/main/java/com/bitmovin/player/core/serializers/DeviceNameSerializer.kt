/*
 * Encodes and decodes DeviceDescription.DeviceName as a structure with one required string
 * element, name, under the class's qualified name. Decoding loops until the decoder reports the
 * end, rejects any index other than 0, and fails if name never appeared. The file-level Suppress
 * lets the code reference library members that the compiler would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object DeviceNameSerializer : KSerializer<DeviceDescription.DeviceName> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(checkNotNull(DeviceDescription.DeviceName::class.qualifiedName)) {
            element<String>("name")
        }

    override fun deserialize(decoder: Decoder): DeviceDescription.DeviceName = decoder.decodeStructure(descriptor) {
        var name: String? = null
        // A separate flag records that index 0 was seen. If name appears twice, the later value
        // overwrites the earlier one.
        var nameRead = false
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index != 0) throw UnknownFieldException(index)
            name = decodeStringElement(descriptor, 0)
            nameRead = true
        }
        // An empty structure ends the loop at once with nameRead still false, so decoding fails
        // with a MissingFieldException that names name.
        if (!nameRead) throw MissingFieldException("name", descriptor.serialName)
        DeviceDescription.DeviceName(name as String)
    }

    override fun serialize(encoder: Encoder, value: DeviceDescription.DeviceName) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
        }
}
