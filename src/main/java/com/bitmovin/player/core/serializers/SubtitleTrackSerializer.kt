/*
 * Converts SubtitleTrack to and from SubtitleTrackContainer, so the encoded form is exactly the
 * container's generated format.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SubtitleTrackSerializer : KSerializer<SubtitleTrack> {
    /**
     * The descriptor is reused from the container, so the schema matches what serialize and
     * deserialize actually write.
     */
    override val descriptor: SerialDescriptor = SubtitleTrackContainer.serializer().descriptor

    override fun deserialize(decoder: Decoder): SubtitleTrack {
        val trackData = decoder.decodeSerializableValue(SubtitleTrackContainer.serializer())
        // Arguments are positional, and SubtitleTrack's order differs from the container's, so
        // swapping two same-typed strings such as label and language would still compile but mix
        // up the fields.
        return SubtitleTrack(
            trackData.url,
            trackData.mimeType,
            trackData.label,
            trackData.id,
            trackData.isDefault,
            trackData.language,
            trackData.isForced,
            trackData.roles,
        )
    }

    override fun serialize(encoder: Encoder, value: SubtitleTrack) {
        // The container takes its fields in a different order, starting with language, mimeType
        // and isForced.
        val trackData = SubtitleTrackContainer(
            value.language,
            value.mimeType,
            value.isForced,
            value.url,
            value.label,
            value.id,
            value.isDefault,
            value.roles,
        )
        encoder.encodeSerializableValue(SubtitleTrackContainer.serializer(), trackData)
    }
}
