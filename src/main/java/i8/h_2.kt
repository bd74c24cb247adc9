/*
 * A single-method interface, so a lambda can stand for it.
 */
package i8

/** Work that is stopped ([c]) when the coroutine it belongs to fails. */
fun interface h_2 {
    fun c()
}
