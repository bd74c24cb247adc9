/*
 * Maps a source type to the stream MIME type that ExoPlayer expects, and builds an untagged
 * MediaItem from a source config through the shared builder.
 */
package com.bitmovin.player.core.media2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

internal val SourceConfig.streamMimeType: String
    get() = when (type) {
        SourceType.Dash -> StreamMimeType.Dash.mimeType
        SourceType.Hls -> StreamMimeType.Hls.mimeType
        SourceType.Smooth -> StreamMimeType.SmoothStreaming.mimeType
        // Every progressive source is treated as MP4, whatever its real container is.
        SourceType.Progressive -> StreamMimeType.VideoMimeType.Mp4.mimeType
    }

internal fun SourceConfig.createMediaItem(
    streamKeys: List<StreamKey>?,
    playerConfig: PlayerConfig,
): MediaItem {
    val builder = createMediaItemBuilder(this, streamKeys, playerConfig)

    return builder.build()
}
