/*
 * Builds the Google Cast MediaInfo that describes one source, using the source config and remote
 * control config. The optional onConfigureMediaInfo callback can supply a media type, which
 * selects the metadata. matchesContentId uses the same CastMetadata.contentId derivation, so a
 * given ID matches only the ID this factory would assign.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.GoogleCastMediaInfoConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.media2.getStreamMimeType
import com.google.android.gms.cast.MediaInfo

internal class CastMediaInfoFactory(
    private val sourceConfig: SourceConfig,
    private val remoteControlConfig: RemoteControlConfig,
) {
    fun createMediaInfo(): MediaInfo {
        // Without an onConfigureMediaInfo callback, a default GoogleCastMediaInfoConfig supplies
        // the media type.
        val googleCastSourceOptions = remoteControlConfig.onConfigureMediaInfo?.onConfigure(
            sourceConfig,
        ) ?: GoogleCastMediaInfoConfig()
        val metadata = CastMetadata.metadata(sourceConfig, googleCastSourceOptions.mediaType)

        return MediaInfo.Builder(CastMetadata.contentId(sourceConfig)).apply {
            setContentUrl(sourceConfig.url)
            setStreamType(MediaInfo.STREAM_TYPE_NONE)
            setContentType(sourceConfig.getStreamMimeType())
            setMetadata(metadata)
            val remoteControlData = CastMetadata.remoteControlData(
                sourceConfig,
                remoteControlConfig,
            )
            // Custom data is set only when toJson yields a non-null value; otherwise the builder
            // leaves it unset.
            CastMetadata.toJson(remoteControlData)?.let { setCustomData(it) }
            // Only the source's subtitle tracks become cast media tracks.
            setMediaTracks(sourceConfig.subtitleTracks.toMediaTracks())
        }.build()
    }

    fun matchesContentId(contentId: String): Boolean =
        CastMetadata.contentId(sourceConfig) == contentId
}
