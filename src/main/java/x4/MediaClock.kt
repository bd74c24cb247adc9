/*
 * Wall-clock milliseconds from System.currentTimeMillis, callable from Java as a static.
 */
package x4

/** The clock of the analytics media tracker: the time now, in milliseconds. */
object MediaClock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
