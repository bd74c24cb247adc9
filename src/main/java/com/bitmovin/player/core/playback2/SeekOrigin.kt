/*
 * A two-valued origin flag, also named TimeShiftOrigin for use with time shifts.
 */
package com.bitmovin.player.core.playback2

/**
 * Whether a seek or time shift was asked for through the public API or by the player itself.
 */
internal enum class SeekOrigin {
    Public,
    Internal,
}

internal typealias TimeShiftOrigin = SeekOrigin
