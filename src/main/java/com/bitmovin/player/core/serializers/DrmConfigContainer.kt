/*
 * Holds a DRM license URL and optional HTTP headers, and serializes them as a structure whose
 * license URL element is named LA_URL. The companion keeps the element serializers and a writeSelf
 * routine that emits only the fields worth writing. The nested Serializer object wraps writeSelf
 * between beginStructure and endStructure and decodes the same two elements by index. Both fields
 * are optional, so empty input yields a container with two nulls. equals, hashCode and toString
 * use only these two fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Serializable(with = DrmConfigContainer.Serializer::class)
internal class DrmConfigContainer(
    val licenseUrl: String? = null,
    val headers: List<HttpHeader>? = null
) {
    companion object {
        /**
         * Indexed by element: slot 0 is null because the license URL uses String.serializer()
         * directly, and slot 1 serializes the header list element by element with HttpHeader's
         * serializer.
         */
        val serializers : Array<KSerializer<*>?> = arrayOf(null, ListSerializer(HttpHeader.serializer()))
    
        fun writeSelf(self : DrmConfigContainer, output : CompositeEncoder, serialDesc : SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.licenseUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.licenseUrl)
            }
            // Unlike licenseUrl, headers is written only when non-null, whatever the format's
            // default setting.
            if (self.headers != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, serializers[1] as KSerializer<List<HttpHeader>>, self.headers)
            }
        }
    
    }

    object Serializer : GeneratedSerializer<DrmConfigContainer> {
        /**
         * Both elements are optional, so deserialize has no missing-field check and keeps null for
         * anything absent.
         */
        override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.DrmConfigContainer", this, 2).apply {
              addElement("LA_URL", true)
              addElement("headers", true)
        }
        override fun deserialize(decoder : Decoder) : DrmConfigContainer {
            val local_descriptor : SerialDescriptor = descriptor
            val input : CompositeDecoder = decoder.beginStructure(local_descriptor)
            var index : Int
            var decoding : Boolean = true
            // bit n is set once element n has been decoded
            var b : Int = 0
            var licenseUrl : String? = null
            var headers : List<HttpHeader>? = null
            while (decoding) {
                index = input.decodeElementIndex(local_descriptor)
                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        licenseUrl = input.decodeNullableSerializableElement(local_descriptor, 0, String.serializer(), licenseUrl)
                        b = b or 0b1
                    }
                    1 -> {
                        // The cast restores the list type lost in the Array<KSerializer<*>?>
                        // field; slot 1 holds a ListSerializer of HttpHeader, which matches this
                        // type.
                        headers = input.decodeNullableSerializableElement(local_descriptor, 1, serializers[1] as KSerializer<List<HttpHeader>>, headers)
                        b = b or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(local_descriptor)
            return DrmConfigContainer(licenseUrl = licenseUrl, headers = headers)
        }
        override fun serialize(encoder : Encoder, obj : DrmConfigContainer) : Unit {
            encodeValue(encoder, obj)
        }
        fun encodeValue(encoder : Encoder, obj : DrmConfigContainer) : Unit {
            val local_descriptor : SerialDescriptor = descriptor
            val output : CompositeEncoder = encoder.beginStructure(local_descriptor)
            // writeSelf must run between beginStructure and endStructure, since it writes elements
            // into the already opened composite encoder.
            writeSelf(obj, output, local_descriptor)
            output.endStructure(local_descriptor)
        }
        override fun typeParametersSerializers() : Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
        override fun childSerializers() : Array<KSerializer<*>> {
            // Both entries are wrapped as nullable to match the optional, nullable fields.
            return arrayOf(String.serializer().nullable, (serializers[1] as KSerializer<List<HttpHeader>>).nullable)
        }
    }

    override fun toString() : String {
        return "DrmConfigContainer(licenseUrl=$licenseUrl, "+"headers=$headers)"
    }
    
    override fun hashCode() : Int {
        var result : Int = 0
        // Null fields hash as 0. With both fields null the result is 0, and with only licenseUrl
        // set it is 31 times that string's hash.
        result = result * 31 + (licenseUrl?.hashCode() ?: 0)
        result = result * 31 + (headers?.hashCode() ?: 0)
        return result
    }
    
    override fun equals(other : Any?) : Boolean {
        if (this===other) return true
        if (other !is DrmConfigContainer) return false
        if (licenseUrl != other.licenseUrl) return false
        // List equality compares headers element by element, so two containers with equal but
        // separate header lists are equal.
        if (headers != other.headers) return false
        return true
    }
}
