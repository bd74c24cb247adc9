/*
 * Decodes raw longs back into kotlin.time.Duration before comparing, adding or printing them.
 */
package app.time

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * A kotlin.time.Duration held by Java code as its raw long (the value shifted left by one, the low
 * bit set when the value counts milliseconds rather than nanoseconds). The static helpers work on
 * raw longs, as the Java callers pass them.
 */
class Duration(@JvmField val rawValue: Long) {

    override fun toString(): String = toString(rawValue)

    companion object {
        private fun decode(raw: Long): kotlin.time.Duration {
            val value = raw shr 1
            // A low bit of 0 means nanoseconds and 1 means milliseconds: raw 7 is 3 ms and raw 6
            // is 3 ns.
            return if (raw and 1L == 0L) value.nanoseconds else value.milliseconds
        }

        // Both sides are decoded first, so a millisecond value and a nanosecond value are compared
        // by their real length.
        @JvmStatic
        fun compare(first: Long, second: Long): Int = decode(first).compareTo(decode(second))

        @JvmStatic
        @JvmName("plus")
        fun plus(first: Long, second: Long): kotlin.time.Duration = decode(first) + decode(second)

        @JvmStatic
        fun toString(raw: Long): String = decode(raw).toString()
    }
}
