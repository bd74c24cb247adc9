/*
 * Maps AdSystem to and from a structure with two elements, name at index 0 and version at index 1,
 * through the internal generated-serializer API that the suppressions and opt-in below make
 * accessible. deserialize collects elements in whatever order the decoder yields them, records
 * which ones arrived in a bit mask, and needs both before it builds the AdSystem. serialize writes
 * the elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import android.support.v4.media.SharedCalls
import com.bitmovin.player.api.advertising.vast.AdSystem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdSystemSerializer : KSerializer<AdSystem>, GeneratedSerializer<AdSystem> {
    override val descriptor: SerialDescriptor = SharedCalls.descriptorWithFirstElement(
        "com.bitmovin.player.api.advertising.vast.AdSystem",
        this,
        2,
        "name",
        false
    ).apply {
        addElement("version", false)
    }

    /**
     * Element serializers are listed in descriptor index order: a plain string for name and a
     * nullable string for version.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): AdSystem {
        // Bit 1 marks name and bit 2 marks version, so a complete record leaves the value at 3.
        var seen = 0
        var name: String? = null
        var version: String? = null
        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        name = decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        version = decodeNullableSerializableElement(descriptor, index, String.serializer(), version)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements must appear even though version may be null, because an explicit null
        // still sets bit 2. For example, input with only name leaves seen at 1, and 1 and 3 is 1,
        // so the missing-field exception is thrown.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Once the mask check passes, name has been assigned by decodeStringElement, which returns
        // a non-null String.
        return AdSystem(name!!, version)
    }

    override fun serialize(encoder: Encoder, value: AdSystem) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.version)
        }
    }
}
