package com.bitmovin.player.core.livedge

import kotlin.math.abs

/**
 * Normalizes a time shift in seconds, according to predefined rules.
 *
 * @receiver The time shift in seconds to normalize.
 * @return The normalized time shift in seconds.
 */
fun Double.normalizeTimeShift(): Double {
    return zeroSmallTimeShift()
}

private fun Double.zeroSmallTimeShift(): Double {
    // Offsets within 3 s of the live edge count as being at the live edge.
    val maxTimeShiftToHideInHoursMinutesSeconds = 3.0
    // Example: -2.5 becomes 0.0, while -3.0 is kept.
    return if (abs(this) < maxTimeShiftToHideInHoursMinutesSeconds) 0.0 else this
}
