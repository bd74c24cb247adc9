/*
 * Maps OfflineSourceConfig to and from OfflineSourceConfigSurrogate and lets the surrogate's
 * generated serializer define the encoded shape. serialize copies each config property into a
 * surrogate and encodes it. deserialize decodes a surrogate, gets url and source type from
 * SourceInfoExtractor, and builds a config from those plus drmId, the two file paths and
 * isRestrictToOffline.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.offline.OfflineSourceConfig
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineSourceConfigSerializer : KSerializer<OfflineSourceConfig> {
    /**
     * Taking the descriptor from the surrogate keeps it consistent with what serialize and
     * deserialize actually encode and decode.
     */
    override val descriptor: SerialDescriptor = OfflineSourceConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: OfflineSourceConfig) {
        val surrogate = OfflineSourceConfigSurrogate(
            url = value.url,
            type = value.type,
            title = value.title,
            description = value.description,
            poster = value.posterSource,
            isPersistentPoster = value.isPosterPersistent,
            sourceOptions = value.options,
            subtitleTracks = value.subtitleTracks,
            thumbnailTrack = value.thumbnailTrack,
            drm = value.drmConfig,
            vr = value.vrConfig,
            videoCodecPriority = value.videoCodecPriority,
            audioCodecPriority = value.audioCodecPriority,
            metadata = value.metadata,
            drmId = value.drmId,
            cacheDirectory = value.cacheDirectory,
            trackStateFile = value.trackStateFile,
            isRestrictToOffline = value.isRestrictToOffline,
        )

        encoder.encodeSerializableValue(OfflineSourceConfigSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): OfflineSourceConfig {
        val surrogate = decoder.decodeSerializableValue(OfflineSourceConfigSurrogate.serializer())
        val (url, sourceType) = SourceInfoExtractor.extract(surrogate)

        // Only these six values are passed on; the other surrogate fields written by serialize are
        // not carried into the result.
        return OfflineSourceConfig(
            url = url,
            type = sourceType,
            drmId = surrogate.drmId,
            cacheDirectory = File(surrogate.cacheDir!!),
            trackStateFile = File(surrogate.stateFile!!),
            isRestrictToOffline = surrogate.isRestrictToOffline,
        )
    }
}
