package com.bitmovin.player.core.livedge

import com.bitmovin.player.core.media2.TimeUnits

/**
 * Clamps the time changed interval to ensure it meets certain requirements.
 *
 * @receiver The time changed interval in seconds.
 * @return The clamped time changed interval.
 */
fun Double.clampTimeChangedInterval(): Double {
    return clampToMinInterval()
}

private fun Double.clampToMinInterval(): Double {
    // minimum interval of 25 milliseconds, in seconds
    val minInterval = TimeUnits.MILLISECONDS_TO_SECONDS(25L)
    // Example: a configured 0.01 s becomes 0.025 s, so events come at most about every 25 ms.
    return if (this < minInterval) minInterval else this
}
