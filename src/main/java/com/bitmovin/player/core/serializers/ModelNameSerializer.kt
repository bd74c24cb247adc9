/*
 * Encodes DeviceDescription.ModelName as a structure with one required, non-null string element,
 * name, and decodes it by reading element indices until the decoder signals the end. A bitmask
 * records whether name was read. If it was not, the library's missing-field error is raised before
 * the value is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ModelNameSerializer : KSerializer<DeviceDescription.ModelName> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.DeviceDescription.ModelName") {
        // Index 0 is the only element, and deserialize and serialize both address it by that
        // index.
        element("name", serialDescriptor<String>())
    }
    override fun deserialize(decoder: Decoder): DeviceDescription.ModelName =
        decoder.decodeStructure(descriptor) {
            var name: String? = null
            var seen = 0
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated name element overwrites the earlier value, so the last one
                        // read wins.
                        name = decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // For empty input seen stays 0, and 0 and 1 is 0, so the exception reports name as
            // missing. This guard is what makes the non-null assertion below hold.
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            DeviceDescription.ModelName(name!!)
        }

    override fun serialize(encoder: Encoder, value: DeviceDescription.ModelName) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
        }
    }
}
