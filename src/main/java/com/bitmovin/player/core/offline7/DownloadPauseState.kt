/*
 * A pause or resume that was requested but not yet confirmed by a callback.
 */
package com.bitmovin.player.core.offline7

enum class DownloadPauseState {
    None,
    Paused,
    Resumed
}
