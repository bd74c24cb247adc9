/*
 * Encodes and decodes AdManifestLoaded events as a three-element structure: adConfig, an optional
 * adBreak and downloadTime. The descriptor fixes element indices 0 to 2, and serialize,
 * deserialize and childSerializers all rely on that numbering, so the order of the addElement
 * calls must match the index branches and the serializer array. Ad config and ad break go through
 * contextual serializers, which use a serializer registered in the format's serializers module and
 * otherwise fall back to a polymorphic one. Decoding accepts elements in whatever order the
 * decoder reports them, records each one in a bit mask, and fails if a required element never
 * arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AdManifestLoadedSerializer : KSerializer<AdManifestLoaded>, GeneratedSerializer<AdManifestLoaded> {
    /**
     * Uses the module's contextual AdConfig serializer if one is registered, otherwise the
     * polymorphic fallback, which needs AdConfig subclasses registered polymorphically.
     */
    private val adConfigSerializer = ContextualSerializer(
        AdConfig::class,
        PolymorphicSerializer(AdConfig::class),
        emptyArray(),
    )

    /**
     * The fallback is made nullable and then cast back, so an explicit null ad break can be
     * decoded through this serializer; the cast is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private val adBreakSerializer = ContextualSerializer(
        AdBreak::class,
        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
        emptyArray(),
    )

    /**
     * The boolean marks an element as optional, so only adBreak may be absent from the input; the
     * serial name is the event's full class name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded", this, 3).apply {
            addElement("adConfig", false)
            addElement("adBreak", true)
            addElement("downloadTime", false)
        }

    /**
     * Entries must follow descriptor index order; adBreak is wrapped as nullable because its value
     * may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(adConfigSerializer, adBreakSerializer.nullable, Long.serializer())

    override fun deserialize(decoder: Decoder): AdManifestLoaded {
        // bit mask of the elements that were present in the input
        var seen = 0
        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null
        // Placeholder only; the required-field check below guarantees that this is overwritten
        // before it is used.
        var downloadTime: Long = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Passing the previous value lets the decoder merge or replace it if the
                        // same key appears twice.
                        adConfig = decodeSerializableElement(descriptor, index, adConfigSerializer, adConfig)
                        seen = seen or 1
                    }
                    1 -> {
                        adBreak = decodeNullableSerializableElement(descriptor, index, adBreakSerializer, adBreak)
                        seen = seen or 2
                    }
                    2 -> {
                        downloadTime = decodeLongElement(descriptor, index)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // adConfig and downloadTime are required, adBreak is optional
        if ((seen and 5) != 5) {
            // Mask 5 covers bit 1 (adConfig) and bit 4 (downloadTime). For example, input
            // containing only adConfig gives seen = 1, and 1 and 5 = 1, which is not 5, so this
            // throws and names downloadTime as missing.
            throwMissingFieldException(seen, 5, descriptor)
        }

        // adConfig is non-null here, because bit 1 is only set after element 0 has been decoded
        // with a non-nullable serializer.
        return AdManifestLoaded(adConfig!!, adBreak, downloadTime)
    }

    override fun serialize(encoder: Encoder, value: AdManifestLoaded) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, adConfigSerializer, value.adConfig)
            // A null ad break is left out of the output unless the format is configured to encode
            // defaults; deserialize treats its absence as null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
                encodeNullableSerializableElement(descriptor, 1, adBreakSerializer, value.adBreak)
            }
            encodeLongElement(descriptor, 2, value.downloadTime)
        }
}
