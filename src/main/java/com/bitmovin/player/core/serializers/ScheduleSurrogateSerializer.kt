/*
 * Serializes a ScheduleSurrogate as a structure with one element per ad item in its schedule, each
 * named by its position and written with AdItemSerializer. Because the element count changes with
 * the schedule, serialize builds a new descriptor for every value, and the object-level descriptor
 * has no elements. Deserialization always throws.
 */
package com.bitmovin.player.core.serializers

import android.support.v4.media.SharedCalls
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
        // no-op - empty descriptor, the actual descriptor is created at serialization time
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SharedCalls.notImplemented(decoder, "decoder", "Deserializing ScheduleSurrogate not implemented", 0)
    }

    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        val descriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
            // Element names are indices written as strings. A schedule of three items yields
            // elements "0", "1" and "2", none of them optional and none annotated.
            for (index in value.schedule.indices) {
                element(index.toString(), AdItemSerializer.descriptor, listOf(), false)
            }
        }
        // The per-value descriptor is used here, so every index passed below exists in it. An
        // empty schedule produces an empty structure.
        encoder.encodeStructure(descriptor) {
            value.schedule.forEachIndexed { index, adItem ->
                encodeSerializableElement(descriptor, index, AdItemSerializer, adItem)
            }
        }
    }
}
