/*
 * Converts PlayerEvent.AdManifestLoad to and from any kotlinx.serialization format as a
 * two-element structure, a required adConfig and an optional adBreak. The descriptor fixes the
 * element names and indices, and deserialize, encodeValue and childSerializers all rely on that
 * order: index 0 is adConfig and index 1 is adBreak. Both elements go through a contextual lookup
 * in the format's serializers module. When no contextual serializer is registered, they fall back
 * to polymorphic serialization of the declared type. serialize only forwards to encodeValue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AdManifestLoadSerializer : KSerializer<PlayerEvent.AdManifestLoad>, GeneratedSerializer<PlayerEvent.AdManifestLoad> {
    /**
     * The second argument of addElement marks an element optional, so adConfig must be present in
     * input while adBreak may be absent.
     */
    override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad", this, 2).apply {
          addElement("adConfig", false)
          addElement("adBreak", true)
    }
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers() : Array<KSerializer<*>> {
        // The serializers are returned in descriptor order. The AdBreak serializer is made
        // nullable both inside and outside the contextual wrapper, so null can be read or written
        // at index 1.
        return arrayOf(ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()).nullable)
    }
    override fun deserialize(decoder : Decoder) : PlayerEvent.AdManifestLoad {
        val local_descriptor : SerialDescriptor = descriptor
        val input : CompositeDecoder = decoder.beginStructure(local_descriptor)
        var index : Int
        var decoding : Boolean = true
        // bit n is set once element n has been decoded
        var b : Int = 0
        var adConfig : AdConfig? = null
        var adBreak : AdBreak? = null
        while (decoding) {
            index = input.decodeElementIndex(local_descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // The previous value is passed in. If a format reports index 0 twice, the
                    // second decode receives the first result, and that second outcome is kept.
                    adConfig = input.decodeSerializableElement(local_descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), adConfig)
                    b = b or 1
                }
                1 -> {
                    adBreak = input.decodeNullableSerializableElement(local_descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), adBreak)
                    b = b or 2
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(local_descriptor)
        // Only bit 0 is required. For input holding just adBreak, b is 2 and b and 1 is 0, so a
        // missing-field error naming adConfig is thrown before the cast below.
        if (1 != b and 1) {
            throwMissingFieldException(b, 1, descriptor)
        }
        return PlayerEvent.AdManifestLoad(adConfig = adConfig as AdConfig, adBreak = adBreak)
    }
    override fun serialize(encoder : Encoder, obj : PlayerEvent.AdManifestLoad) : Unit {
        encodeValue(encoder, obj)
    }
    fun encodeValue(encoder : Encoder, obj : PlayerEvent.AdManifestLoad) : Unit {
        val local_descriptor : SerialDescriptor = descriptor
        val output : CompositeEncoder = encoder.beginStructure(local_descriptor)
        output.encodeSerializableElement(local_descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), obj.adConfig)
        // A null adBreak is left out unless the format asks for default values to be written.
        // Decoding then yields null again, because the local starts as null.
        if (output.shouldEncodeElementDefault(local_descriptor, 1) || obj.adBreak != null) {
            output.encodeNullableSerializableElement(local_descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), obj.adBreak)
        }
        output.endStructure(local_descriptor)
    }
}
