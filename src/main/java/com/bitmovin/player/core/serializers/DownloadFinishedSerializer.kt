/*
 * Converts SourceEvent.DownloadFinished to and from any kotlinx.serialization format as a
 * structure of seven elements, all required. The descriptor fixes each element's name and index,
 * and childSerializers, deserialize and serialize all use the same index order, so changing one of
 * them means changing all four. Decoding reads elements in whatever order the format yields and
 * records each one in a bit mask. It builds the event only once all seven bits are set, while
 * encoding writes every element unconditionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
import kotlinx.serialization.serializer

// Serializer for SourceEvent.DownloadFinished : com.bitmovin.player.api.event.SourceEvent
@OptIn(InternalSerializationApi::class)
object DownloadFinishedSerializer : KSerializer<SourceEvent.DownloadFinished>, GeneratedSerializer<SourceEvent.DownloadFinished> {
    /**
     * Element indexes are the positions listed here, 0 to 6, and the count of 7 passed in must
     * match the number of addElement calls. None is optional, so input that leaves any of them out
     * is rejected on read.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DownloadFinished", this, 7).apply {
        addElement("downloadType", isOptional = false)
        addElement("url", isOptional = false)
        // Required but nullable: the key must appear, yet its value may be null, which the
        // nullable serializer in childSerializers and the nullable encode and decode calls below
        // allow.
        addElement("lastRedirectLocation", isOptional = false)
        addElement("downloadTime", isOptional = false)
        addElement("httpStatus", isOptional = false)
        addElement("size", isOptional = false)
        addElement("isSuccess", isOptional = false)
    }

    /**
     * Entries line up with descriptor indexes; for example, entry 2 is the nullable String for
     * lastRedirectLocation.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        serializer<HttpRequestType>(),
        String.serializer(),
        String.serializer().nullable,
        Double.serializer(),
        Int.serializer(),
        Long.serializer(),
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): SourceEvent.DownloadFinished {

        val descriptor = descriptor
        return decoder.decodeStructure(descriptor) {

            // Each set bit marks an element that has been decoded
            var bitMask0 = 0
            // Null only as a placeholder; the mask check below ensures it was overwritten before
            // the cast to HttpRequestType.
            var local0: HttpRequestType? = null
            var local1 = ""
            var local2: String? = null
            var local3 = 0.0
            var local4 = 0
            var local5 = 0L
            var local6 = false

            mainLoop@ while (true) {
                // Indexes arrive in the order the input holds them, not necessarily 0 to 6. A
                // repeated key overwrites the earlier value and leaves its bit set.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> {
                        // Any index outside 0..6 throws UnknownFieldException rather than being
                        // skipped.
                        when (index) {
                            0 -> {
                                // serializer<HttpRequestType>() looks up the serializer by reified
                                // type on each call. The previous value is passed along as the old
                                // value for formats that merge.
                                local0 = decodeSerializableElement(descriptor, index, serializer<HttpRequestType>(), local0)
                                bitMask0 = bitMask0 or 0x00000001
                            }
                            1 -> {
                                local1 = decodeStringElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000002
                            }
                            2 -> {
                                local2 = decodeNullableSerializableElement(descriptor, index, String.serializer(), local2)
                                bitMask0 = bitMask0 or 0x00000004
                            }
                            3 -> {
                                local3 = decodeDoubleElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000008
                            }
                            4 -> {
                                local4 = decodeIntElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000010
                            }
                            5 -> {
                                local5 = decodeLongElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000020
                            }
                            6 -> {
                                local6 = decodeBooleanElement(descriptor, index)
                                bitMask0 = bitMask0 or 0x00000040
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // All seven bits must be set, 0b1111111. For example, input lacking url gives
            // 0b1111101, so decoding throws a missing-field error built from the descriptor
            // instead of constructing an event with the empty-string placeholder.
            if (bitMask0 != 0b01111111) throwMissingFieldException(bitMask0, 0b01111111, descriptor)
            SourceEvent.DownloadFinished(
                downloadType = local0 as HttpRequestType,
                url = local1,
                lastRedirectLocation = local2 as String?,
                downloadTime = local3,
                httpStatus = local4,
                size = local5,
                isSuccess = local6
            )
        }
    }

    /**
     * Writes all seven elements in index order with no default skipping, since the descriptor
     * marks none optional; a null lastRedirectLocation is written as an explicit null.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.DownloadFinished) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, serializer<HttpRequestType>(), value.downloadType)
            encodeStringElement(descriptor, 1, value.url)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.lastRedirectLocation)
            encodeDoubleElement(descriptor, 3, value.downloadTime)
            encodeIntElement(descriptor, 4, value.httpStatus)
            encodeLongElement(descriptor, 5, value.size)
            encodeBooleanElement(descriptor, 6, value.isSuccess)
        }
    }
}
