/*
 * Converts a seconds timestamp into its offset from now, capped at zero.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.media2.TimeUnits

/**
 * With the clock at 1500 s, 1000.0 gives -500.0 and 1600.0 gives 0.0.
 */
internal fun Double.clampNonPositive(): Double =
    minOf(this - TimeUnits.millisToSecondsDouble(System.currentTimeMillis()), 0.0)
