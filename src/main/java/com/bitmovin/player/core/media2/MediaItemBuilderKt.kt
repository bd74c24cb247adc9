package com.bitmovin.player.core.media2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

internal fun createMediaItemBuilder(
    sourceConfig: SourceConfig,
    streamKeys: List<StreamKey>?,
    playerConfig: PlayerConfig,
): MediaItem.Builder {
    // The stream keys apply only when non-null; null leaves all tracks eligible.
    val builder = MediaItem.Builder().applyConfig(sourceConfig, playerConfig)

    if (streamKeys != null) {
        builder.setStreamKeys(streamKeys)
    }

    return builder
}

private fun MediaItem.Builder.applyConfig(
    sourceConfig: SourceConfig,
    playerConfig: PlayerConfig,
): MediaItem.Builder {
    // Low-latency configuration from the Player config takes precedence over the live edge offset
    if (playerConfig.liveConfig.lowLatencyConfig != null) {
        // Set default target offset to zero for low-latency playback
        val liveConfiguration =
            MediaItem.LiveConfiguration.Builder()
                .setTargetOffsetMs(0L)
                .build()

        setLiveConfiguration(liveConfiguration)
    } else if (playerConfig.liveConfig.liveEdgeOffset >= 0) {
        // Set target offset from configuration only if provided
        val liveConfiguration =
            MediaItem.LiveConfiguration.Builder()
                .setTargetOffsetMs(
                    MediaUtils.secondsToMillis(playerConfig.liveConfig.liveEdgeOffset),
                )
                .build()

        setLiveConfiguration(liveConfiguration)
    }

    setUri(sourceConfig.url)
    setMimeType(sourceConfig.streamMimeType)

    return this
}
