/*
 * Enumerates the six states a playback can be in.
 */
package com.bitmovin.player.core.playback2

internal enum class PlaybackState {
    Initial,
    Paused,
    Play,
    Stalled,
    Playing,
    Finished
}
