/*
 * Converts the license-validated event to and from a one-element structure that holds its
 * LicenseData through a contextual serializer, so the serializers module must provide that format.
 * This element is non-nullable, unlike the audio-quality elements. Decoding marks it in a bit
 * mask, throws if it is absent, and builds the event only from a non-null value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.LicenseData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object LicenseValidatedSerializer : KSerializer<PlayerEvent.LicenseValidated>, GeneratedSerializer<PlayerEvent.LicenseValidated> {

    /**
     * The single element "data" sits at index 0 and is marked not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.LicenseValidated", this, 1
    ).apply {
        addElement("data", false)
    }

    /**
     * Not wrapped as nullable, so a null LicenseData is not an accepted element value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(LicenseData::class, null, emptyArray()),
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.LicenseValidated {
        val cSource = decoder.beginStructure(descriptor).also { it.decodeSequentially() }
        // Nullable only because it has no value until index 0 is read.
        var data: LicenseData? = null
        // Bit mask of the elements that were read
        var seen = 0
        var i = 1
        while (i != -1) {
            when (val index = cSource.decodeElementIndex(descriptor)) {
                -1 -> i = -1
                0 -> {
                    // Passing data as the previous value means a repeated index 0 keeps the last
                    // value read.
                    data = cSource.decodeSerializableElement(
                        descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), data
                    )
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        cSource.endStructure(descriptor)
        // If the input ends without index 0, seen stays 0, 0 and 1 is 0, so the missing-field
        // exception reports "data".
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // requireNotNull narrows the local to the non-null type the constructor needs, and throws
        // IllegalArgumentException if it is still null.
        return PlayerEvent.LicenseValidated(requireNotNull(data))
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.LicenseValidated) {
        val cSource = encoder.beginStructure(descriptor)
        // The element is always written, because value.data is passed to the non-null contextual
        // serializer.
        cSource.encodeSerializableElement(descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), value.data)
        cSource.endStructure(descriptor)
    }
}
