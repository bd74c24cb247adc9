/*
 * Converts ClearKeyConfigEntry to and from a structure of a required string key and an optional
 * string kid. deserialize reads elements in input order and tracks which were seen in a bit mask.
 * It fails if key never appeared, and kid stays null when absent. encodeValue always writes key,
 * but writes kid only when it is non-null or the format wants defaults, so a round trip with a
 * null kid restores null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import android.annotation.TargetApi
import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@TargetApi(21)
@OptIn(InternalSerializationApi::class)
object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry>, GeneratedSerializer<ClearKeyConfigEntry> {
    override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.drm.ClearKeyConfigEntry", this, 2).apply {
          addElement("key", false)
          // true marks kid optional, while key, marked false, must appear in every input.
          addElement("kid", true)
    }
    override fun childSerializers() : Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer().nullable)
    }
    override fun deserialize(decoder : Decoder) : ClearKeyConfigEntry {
        val local_descriptor : SerialDescriptor = descriptor
        val input : CompositeDecoder = decoder.beginStructure(local_descriptor)
        var index : Int
        var decoding : Boolean = true
        // bit n is set once element n has been decoded
        var b : Int = 0
        var key : String? = null
        var kid : String? = null
        while (decoding) {
            index = input.decodeElementIndex(local_descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // key is decoded as a non-null string, unlike kid, which goes through the
                    // nullable serializable path.
                    key = input.decodeStringElement(local_descriptor, 0)
                    b = b or 1
                }
                1 -> {
                    kid = input.decodeNullableSerializableElement(local_descriptor, 1, String.serializer(), kid)
                    b = b or 2
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(local_descriptor)
        // For example, input with only kid gives b = 2 and b and 1 = 0, so the missing-field error
        // for key is raised before the cast to String below is reached.
        if (1 != b and 1) {
            throwMissingFieldException(b, 1, descriptor)
        }
        return ClearKeyConfigEntry(key = key as String, kid = kid)
    }
    override fun serialize(encoder : Encoder, obj : ClearKeyConfigEntry) : Unit {
        encodeValue(encoder, obj)
    }
    fun encodeValue(encoder : Encoder, obj : ClearKeyConfigEntry) : Unit {
        val local_descriptor : SerialDescriptor = descriptor
        val output : CompositeEncoder = encoder.beginStructure(local_descriptor)
        output.encodeStringElement(local_descriptor, 0, obj.key)
        // A skipped null kid still round-trips, because the decoder's local for kid starts as null
        // and is passed unchanged to the constructor.
        if (output.shouldEncodeElementDefault(local_descriptor, 1) || obj.kid != null) {
            output.encodeNullableSerializableElement(local_descriptor, 1, String.serializer(), obj.kid)
        }
        output.endStructure(local_descriptor)
    }
}
