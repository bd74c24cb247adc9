/*
 * PlaylistOptions defaults to FirstSource.
 */
package com.bitmovin.player.api.playlist

/**
 * Which source of a playlist playback restarts with after it finished.
 */
enum class ReplayMode {
    FirstSource,
    LastSource,
}
