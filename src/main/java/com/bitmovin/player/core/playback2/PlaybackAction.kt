/*
 * Describes the current playback action: a seek between playhead positions, a time shift between
 * two values, each with an origin, or idle.
 */
package com.bitmovin.player.core.playback2

internal sealed class PlaybackAction {
    data class Seek(
        val from: PlayheadPosition,
        val to: PlayheadPosition,
        val origin: SeekOrigin
    ) : PlaybackAction()

    data class TimeShift(val from: Double, val to: Double, val origin: SeekOrigin) : PlaybackAction()

    object Idle : PlaybackAction()
}
