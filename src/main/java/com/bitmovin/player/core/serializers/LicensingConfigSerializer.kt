/*
 * Hand-written kotlinx.serialization serializer for LicensingConfig with a single optional integer
 * element, delay. Decoding defaults delay to 0 and rejects any other element index. Encoding
 * leaves delay out when it is 0, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LicensingConfigSerializer : KSerializer<LicensingConfig>, GeneratedSerializer<LicensingConfig> {
    /**
     * Element index 0 is delay, and the true flag marks it optional, so input without it still
     * decodes. childSerializers, deserialize and serialize all rely on this index.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.LicensingConfig", this, 1).apply {
            addElement("delay", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    override fun deserialize(decoder: Decoder): LicensingConfig {
        return decoder.decodeStructure(descriptor) {
            // Stays 0 when the input has no delay, so an empty structure decodes to
            // LicensingConfig(0).
            var delay = 0

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> delay = decodeIntElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }

            LicensingConfig(delay)
        }
    }

    override fun serialize(encoder: Encoder, value: LicensingConfig) {
        encoder.encodeStructure(descriptor) {
            // Example: with defaults off, delay 0 writes an empty structure and delay 5 writes
            // delay=5; decoding either output gives the same config back.
            if (shouldEncodeElementDefault(descriptor, 0) || value.delay != 0) {
                encodeIntElement(descriptor, 0, value.delay)
            }
        }
    }
}
