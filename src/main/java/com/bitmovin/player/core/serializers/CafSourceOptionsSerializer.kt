/*
 * Encodes CafSourceOptions as two booleans, withCredentials at index 0 and manifestWithCredentials
 * at index 1, and decodes them back. Decoding collects each boolean into a nullable local, where
 * null means the key was not seen. It then rejects the structure if either key is absent, and any
 * unknown index aborts with UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.casting.data.caf.CafSourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object CafSourceOptionsSerializer: KSerializer<CafSourceOptions> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.casting.data.caf.CafSourceOptions") {
        element<Boolean>("withCredentials")
        element<Boolean>("manifestWithCredentials")
    }

    override fun serialize(encoder: Encoder, value: CafSourceOptions) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.withCredentials)
            encodeBooleanElement(descriptor, 1, value.manifestWithCredentials)
        }
    }

    override fun deserialize(decoder: Decoder): CafSourceOptions {
        return decoder.decodeStructure(descriptor) {
            // Unlike the Advertiser decoding, no separate presence flags are needed, because a
            // decoded boolean element is never null and null can only mean "not seen".
            var withCredentials: Boolean? = null
            var manifestWithCredentials: Boolean? = null

            while(true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> withCredentials = decodeBooleanElement(descriptor, 0)
                    1 -> manifestWithCredentials = decodeBooleanElement(descriptor, 1)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // For example, input with only withCredentials=true throws naming
            // manifestWithCredentials, and empty input names both, in descriptor order.
            if (withCredentials == null || manifestWithCredentials == null) {
                throw MissingFieldException(
                    listOfNotNull(
                        "withCredentials".takeIf { withCredentials == null },
                        "manifestWithCredentials".takeIf { manifestWithCredentials == null },
                    ),
                    descriptor.serialName,
                )
            }
            // The null check above lets both locals be smart-cast to non-null Boolean here.
            CafSourceOptions(withCredentials, manifestWithCredentials)
        }
    }
}
