/*
 * Converts between seconds, milliseconds and microseconds as extension functions. TimeUnits
 * exposes the same conversions as named members.
 */
package com.bitmovin.player.core.media2

fun Long.secondsToMillis(): Long {
    // Overflows Long silently for very large inputs.
    return this * 1000L
}

fun Long.millisToSeconds(): Long {
    // Integer division truncates, so 1999 ms gives 1 s.
    return this / 1000L
}

fun Double.secondsToMillis(): Long {
    return this.secondsToMillisLong()
}

fun Double.secondsToMillisLong(): Long {
    // Fractional milliseconds are truncated: 2.5004 s gives 2500 ms.
    return (this * 1000L).toLong()
}

fun Long.millisToSecondsDouble(): Double {
    return this / 1000.0
}

fun Long.toSeconds(): Double = millisToSecondsDouble()

fun Long.toSecondsDouble(): Double = millisToSecondsDouble()

fun Double.secondsToMicros(): Long = (this * 1_000_000L).toLong()

fun Long.millisToMicros(): Long = this * 1000L

fun Long.microsToMillis(): Long = this / 1000L

/**
 * The unit conversions above, for callers that name them through TimeUnits.
 */
internal object TimeUnits {
    val MILLISECONDS_TO_SECONDS: (Long) -> Double = { it.millisToSecondsDouble() }

    fun millisToSeconds(millis: Long): Double = millis.millisToSecondsDouble()

    fun millisToSecondsDouble(millis: Long): Double = millis.millisToSecondsDouble()

    fun secondsToMillis(seconds: Double): Long = seconds.secondsToMillisLong()

    fun secondsToMillisLong(seconds: Double): Long = seconds.secondsToMillisLong()

    /**
     * Keeps the fraction, so 1500000 µs gives 1.5 s.
     */
    fun microsToSeconds(micros: Long): Double = micros / 1_000_000.0
}
