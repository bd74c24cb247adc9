/*
 * One operation only; callers invoke syncPlaybackTime whenever the store must reflect the player's
 * time, and dispose when done.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.base.internal.Disposable

/**
 * Keeps the store's playback time in line with the local or the remote player.
 */
internal interface PlaybackTimeTranslator : Disposable {
    fun syncPlaybackTime()
}
