/*
 * Picks a date range's duration: end time minus start time when an end time is given, otherwise
 * the given duration, which may be null.
 */
package com.bitmovin.player.core.daterange

internal fun resolveDuration(
    duration: Double?,
    startTime: Double,
    endTime: Double?,
) = computeDuration(duration, startTime, endTime)

private fun computeDuration(
    duration: Double?,
    startTime: Double,
    endTime: Double?,
) = when {
    endTime != null -> endTime - startTime
    else -> duration
}
