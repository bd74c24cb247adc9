package x4

/** The clock of the analytics media tracker: the time now, in milliseconds. */
object b_2 {
    @JvmStatic
    fun c(): Long = System.currentTimeMillis()
}
