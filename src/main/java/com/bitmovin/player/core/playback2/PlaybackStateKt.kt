/*
 * Play, Playing and Stalled count as active; Initial, Paused and Finished do not.
 */
package com.bitmovin.player.core.playback2

internal val PlaybackState.isActive: Boolean
    get() = listOf(PlaybackState.Play, PlaybackState.Playing, PlaybackState.Stalled).contains(this)
