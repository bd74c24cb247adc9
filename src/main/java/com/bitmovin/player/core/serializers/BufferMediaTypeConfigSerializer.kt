/*
 * Reads and writes BufferMediaTypeConfig as a structure with one optional Double element,
 * forwardDuration, and treats 50.0 as its default in both directions. serialize leaves the element
 * out when it equals 50.0 and the encoder does not request defaults. deserialize restores 50.0
 * when the element is missing, so an empty structure round-trips to the same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object BufferMediaTypeConfigSerializer : KSerializer<BufferMediaTypeConfig>, GeneratedSerializer<BufferMediaTypeConfig> {
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.buffer.BufferMediaTypeConfig", this, 1).apply {
        addElement("forwardDuration", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer())

    override fun serialize(encoder: Encoder, value: BufferMediaTypeConfig) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // compareTo against 50.0 decides the skip: 50.0 is omitted, and any other value, for
        // example 30.0, is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.forwardDuration.compareTo(50.0) != 0) {
            output.encodeDoubleElement(descriptor, 0, value.forwardDuration)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BufferMediaTypeConfig {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()

        // 0.0 is never returned as such, because a missing element is replaced by 50.0 after the
        // loop.
        var forwardDuration = 0.0
        var seenFieldsFlag = 0
        var fieldsIndex = 1

        while (fieldsIndex != 0) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> fieldsIndex = 0
                0 -> {
                    forwardDuration = input.decodeDoubleElement(descriptor, 0)
                    seenFieldsFlag = seenFieldsFlag or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Mask 0 means no element is required, so a missing forwardDuration never throws here.
        if ((seenFieldsFlag and 0) != 0) {
            throwMissingFieldException(
                seenFieldsFlag,
                0,
                descriptor,
            )
        }
        // Example: an empty structure leaves seenFieldsFlag at 0 and yields 50.0, while
        // forwardDuration 30 sets bit 1 and yields 30.0.
        val duration = if ((seenFieldsFlag and 1) == 0) {
            50.0
        } else {
            forwardDuration
        }
        return BufferMediaTypeConfig(duration)
    }
}
