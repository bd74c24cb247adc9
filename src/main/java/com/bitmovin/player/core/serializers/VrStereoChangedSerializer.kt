/*
 * Serializes the VR stereo event by hand as a structure with one required Boolean element,
 * "stereo". serialize writes isStereo at index 0. deserialize reads element indices until
 * DECODE_DONE and marks index 0 in a bit mask; after ending the structure, it raises a
 * missing-field error if that bit was never set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalPlayerApi::class, InternalSerializationApi::class)
internal object VrStereoChangedSerializer : KSerializer<PlayerEvent.VrStereoChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.VrStereoChanged",
    ) {
        element<Boolean>("stereo")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VrStereoChanged {
        // The false here is only a placeholder; the bit mask decides whether a value was actually
        // read.
        var stereo = false
        // Bit 0 means "stereo" was decoded. A repeated key sets the same bit again, so the last
        // value wins.
        var seenFields = 0

        val dec = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    stereo = dec.decodeBooleanElement(descriptor, index)
                    seenFields = seenFields or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // "stereo" is a required field
        if (seenFields and 1 != 1) {
            // The mask is passed with the expected mask 1, so the error can name the missing
            // "stereo" field from the descriptor.
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return PlayerEvent.VrStereoChanged(stereo)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrStereoChanged) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.isStereo)
        composite.endStructure(descriptor)
    }
}
