/*
 * seekToTimeShift is the only abstract method; timeShift and setOffset forward to it with the same
 * arguments, and TimeShiftService names the same interface.
 */
package com.bitmovin.player.core.playback

/**
 * Moves the playhead of a live stream to a time shift offset.
 */
internal interface TimeShifter {
    /**
     * Time shifts to [timeShiftOffset]; [trusted] tells a call through the public API from one of
     * the player itself.
     */
    fun seekToTimeShift(timeShiftOffset: Double, trusted: Boolean)

    fun timeShift(timeShiftOffset: Double, trusted: Boolean) = seekToTimeShift(timeShiftOffset, trusted)

    fun setOffset(timeShiftOffset: Double, trusted: Boolean) = seekToTimeShift(timeShiftOffset, trusted)
}

internal typealias TimeShiftService = TimeShifter
