/*
 * Converts SourceConfig to and from SourceConfigSurrogate, which is the form that is actually
 * encoded. Decoding reads a surrogate, gets the url and type from SourceInfoExtractor, then
 * rebuilds the config. Encoding copies the config's fields into a new surrogate. Labeling settings
 * are not carried, because decoding always supplies a fresh LabelingConfig().
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceConfigSerializer : KSerializer<SourceConfig> {

    override val descriptor = SourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceConfig {
        val surrogate = decoder.decodeSerializableValue(SourceConfigSurrogate.serializer())
        // The url and type come from SourceInfoExtractor working on the whole surrogate, not from
        // reading two fields directly.
        val (url, type) = SourceInfoExtractor.extract(surrogate)
        // Poster persistence is read from options.persistentPoster, and null becomes false. The
        // options object is rebuilt from only its start offset and timeline reference.
        return SourceConfig(
            url,
            type,
            surrogate.title,
            surrogate.description,
            surrogate.poster,
            surrogate.options.persistentPoster ?: false,
            surrogate.subtitleTracks,
            surrogate.thumbnailTrack,
            surrogate.drm,
            LabelingConfig(),
            surrogate.vr,
            surrogate.videoCodecPriority,
            surrogate.audioCodecPriority,
            SourceOptions(surrogate.options.startOffset, surrogate.options.startOffsetTimelineReference),
            surrogate.metadata,
        )
    }

    /**
     * Only startOffset and startOffsetTimelineReference of options come back on decode, so other
     * option fields do not survive a round trip.
     */
    override fun serialize(encoder: Encoder, value: SourceConfig) {
        // The arguments are positional, so their order must match the SourceConfigSurrogate
        // constructor's parameters.
        encoder.encodeSerializableValue(
            SourceConfigSurrogate.serializer(),
            SourceConfigSurrogate(
                value.url,
                value.type,
                value.title,
                value.description,
                value.posterSource,
                value.isPosterPersistent,
                value.options,
                value.subtitleTracks,
                value.thumbnailTrack,
                value.drmConfig,
                value.vrConfig,
                value.videoCodecPriority,
                value.audioCodecPriority,
                value.metadata,
            ),
        )
    }
}
