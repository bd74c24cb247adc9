/*
 * Reads and writes the VideoPlaybackQualityChanged event as a structure of two required, nullable
 * elements: sourceQuality taken from oldVideoQuality and targetQuality from newVideoQuality. Each
 * element goes through ContextualSerializer, which resolves the VideoQuality serializer from the
 * format's SerializersModule when it is used. deserialize collects the two values in any order,
 * sets one bit per element in flag, and throws a missing-field error unless both bits are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.VideoPlaybackQualityChanged>, GeneratedSerializer<PlayerEvent.VideoPlaybackQualityChanged> {
    /**
     * isOptional = false makes both elements mandatory on input, although either one may carry
     * null.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged", this, 2).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ContextualSerializer(VideoQuality::class, null, arrayOf<KSerializer<*>>()).nullable,
        ContextualSerializer(VideoQuality::class, null, arrayOf<KSerializer<*>>()).nullable,
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoPlaybackQualityChanged) {
        val descriptor = descriptor
        val produce = encoder.beginStructure(descriptor)
        // serialize never skips an element, so a null old quality, for example at the first
        // quality selection, is still written explicitly.
        produce.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, arrayOf<KSerializer<*>>()), value.oldVideoQuality)
        produce.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(VideoQuality::class, null, arrayOf<KSerializer<*>>()), value.newVideoQuality)
        produce.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoPlaybackQualityChanged {
        val descriptor = descriptor
        val consume = decoder.beginStructure(descriptor)
        consume.decodeSequentially()
        var fieldsIndex = 1

        var flag = 0
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null

        while (fieldsIndex != 0) {
            val index = consume.decodeElementIndex(descriptor)
            when (index) {
                -1 -> fieldsIndex = 0
                0 -> {
                    oldVideoQuality = consume.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, arrayOf<KSerializer<*>>()), oldVideoQuality)
                    flag = flag or 1
                }
                1 -> {
                    newVideoQuality = consume.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(VideoQuality::class, null, arrayOf<KSerializer<*>>()), newVideoQuality)
                    flag = flag or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        consume.endStructure(descriptor)
        // 3 is bit 1 for sourceQuality plus bit 2 for targetQuality. Example: input with only
        // targetQuality gives flag 2, so 3 != 2 and the exception names sourceQuality as missing.
        if (3 != flag) {
            throwMissingFieldException(
                flag,
                3,
                descriptor,
            )
        }
        return PlayerEvent.VideoPlaybackQualityChanged(oldVideoQuality, newVideoQuality)
    }
}
