/*
 * Converts AdTag to and from a two-element structure with kotlinx.serialization, where element 0
 * is the url string and element 1 is the AdTagType enum. The descriptor, childSerializers,
 * serialize and deserialize all rely on these same indices, so they must change together. Encoding
 * always writes both elements in index order. Decoding accepts them in whatever order the decoder
 * reports, records each one in a bitmask, and fails before building the AdTag if either is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Opting in lets the object use the internal EnumSerializer, GeneratedSerializer and descriptor
 * classes it is built on.
 */
@OptIn(InternalSerializationApi::class)
internal object AdTagSerializer : KSerializer<AdTag>, GeneratedSerializer<AdTag> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.AdTag", this, 2).apply {
            // Passing false marks url as required, so input without it fails in deserialize
            // instead of falling back to a default.
            addElement("url", false)
            addElement("type", false)
        }

    /**
     * Array positions follow the descriptor indices: position 0 is url's String serializer and
     * position 1 is type's enum serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        EnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
    )

    override fun serialize(encoder: Encoder, value: AdTag) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.url)
        // The enum serializer is created from AdTagType.values() on each call, and its serial name
        // matches the one used in childSerializers and deserialize.
        encodeSerializableElement(
            descriptor,
            1,
            EnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
            value.type
        )
    }

    override fun deserialize(decoder: Decoder): AdTag {
        // Bit 0x1 records url and bit 0x2 records type, so reading both gives 0x3.
        var seen1 = 0
        var url: String? = null
        var type: AdTagType? = null
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // The decoder decides the order of indices, so a repeated key simply overwrites
                // the earlier value and sets the same bit again.
                when (val index = decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        url = decodeStringElement(descriptor, 0)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        // The value decoded so far is passed as the previous value, and the result
                        // replaces it.
                        type = decodeSerializableElement(
                            descriptor,
                            1,
                            EnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
                            type
                        )
                        seen1 = seen1 or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements are required
        if (seen1 and 0x3 != 0x3) {
            // The call receives the seen mask and the expected mask 0x3; for example, input
            // holding only url leaves seen1 at 0x1 and ends here.
            throwMissingFieldException(seen1, 0x3, descriptor)
        }
        // The non-null assertions hold because reaching this line means both bits were set, so
        // both variables were assigned.
        return AdTag(url!!, type!!)
    }
}
