package com.bitmovin.player.core.offline2

import com.bitmovin.player.core.download.state.DownloadAction
import com.bitmovin.player.core.download.state.ProgressiveDownloadAction
import com.bitmovin.player.core.download.state.ThumbDownloadAction
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey

/**
 * The deserializers of every download action that a track state file holds, as
 * [OfflineSourceFactory.deserializers] lists them: the three adaptive stream keys, progressive and
 * thumbnails.
 */
internal val parserFactories: Array<DownloadAction.Deserializer> = arrayOf(
    DashStreamKey.FACTORY,
    HlsStreamKey.FACTORY,
    SmoothStreamKey.FACTORY,
    ProgressiveDownloadAction.deserializer,
    ThumbDownloadAction.deserializer,
)
