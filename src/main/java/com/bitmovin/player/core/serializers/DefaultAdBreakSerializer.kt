/*
 * Reads and writes DefaultAdBreak as a structure of four required elements: id, scheduleTime, a
 * list of polymorphic Ad values and a nullable replaceContentDuration. serialize writes every
 * element each time, including a null replaceContentDuration, so its output always passes the
 * check in deserialize. deserialize fills local variables in whatever order the elements arrive
 * and tracks them in the bitmask i. It throws a missing-field error unless all four bits are set,
 * and only then constructs the break.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.ads2.DefaultAdBreak
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object DefaultAdBreakSerializer : KSerializer<DefaultAdBreak>, GeneratedSerializer<DefaultAdBreak> {
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.advertising.DefaultAdBreak", this, 4).apply {
        // isOptional = false on every element makes each one mandatory on input, even the nullable
        // replaceContentDuration.
        addElement("id", false)
        addElement("scheduleTime", false)
        addElement("ads", false)
        addElement("replaceContentDuration", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Double.serializer(),
        ListSerializer(PolymorphicSerializer(Ad::class)),
        Double.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: DefaultAdBreak) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeDoubleElement(descriptor, 1, value.scheduleTime)
        // Each Ad goes through PolymorphicSerializer, so its concrete subtype must be registered
        // in the format's SerializersModule.
        output.encodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), value.ads)
        output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.replaceContentDuration)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DefaultAdBreak {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val adads: List<Ad>

        input.decodeSequentially()

        var id: String? = null
        var j: List<Ad>? = null
        // This variable holds the decoded replaceContentDuration; the bitmask of seen elements is
        // i.
        var seenFieldsFlag: Double? = null
        var i = 0
        var indexA = 1

        var scheduleTime: Double? = null
        while (indexA != 0) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> indexA = 0
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    scheduleTime = input.decodeDoubleElement(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    j = input.decodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), j)
                    i = i or 4
                }
                3 -> {
                    seenFieldsFlag = input.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), seenFieldsFlag)
                    i = i or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // 15 is 1|2|4|8, one bit for each of the four elements. Example: input without
        // replaceContentDuration leaves i at 7 and throws, while an explicit null still sets bit 8
        // and passes.
        if (15 != i) {
            throwMissingFieldException(
                i,
                15,
                descriptor,
            )
        }
        // Once the mask check has passed, each variable asserted non-null here was assigned by a
        // decode call, so the assertions hold.
        adads = j!!
        return DefaultAdBreak(id!!, scheduleTime!!, adads, seenFieldsFlag)
    }
}
