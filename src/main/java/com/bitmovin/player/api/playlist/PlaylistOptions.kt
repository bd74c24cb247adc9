package com.bitmovin.player.api.playlist

/**
 * Options of a playlist: whether every source is loaded up front, and how it replays.
 */
data class PlaylistOptions @JvmOverloads constructor(
    val preloadAllSources: Boolean = false,
    val replayMode: ReplayMode = ReplayMode.FirstSource,
)
