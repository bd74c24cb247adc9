/*
 * Turns a cast source into an ExoPlayer MediaItem through the shared builder, adding the optional
 * stream keys and tagging the item with the source id.
 */
package com.bitmovin.player.core.media2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.CastSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

internal fun CastSource.toMediaItem(
    streamKeys: List<StreamKey>?,
    playerConfig: PlayerConfig,
): MediaItem {
    val builder = createMediaItemBuilder(
        config,
        streamKeys,
        playerConfig,
    ).setTag(id)
    return builder.build()
}
