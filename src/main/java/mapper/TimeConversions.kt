/*
 * Converts time amounts between units through each unit's length in nanoseconds, multiplying
 * before dividing.
 */
package mapper

import java.util.concurrent.TimeUnit

/**
 * This time, counted in [from], counted in [to]; fractions are kept, so 12.5 seconds are 12500.0
 * milliseconds.
 */
fun Double.convertTime(from: TimeUnit, to: TimeUnit): Double = this * from.toNanos(1) / to.toNanos(1)

/**
 * For example 1500 milliseconds to seconds gives 1.5.
 */
fun Long.convert(from: TimeUnit, to: TimeUnit): Double = toDouble().convertTime(from, to)
