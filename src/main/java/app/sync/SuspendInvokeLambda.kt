/*
 * Runs the suspending block and returns its result, which may be null.
 */
package app.sync

private suspend inline fun <T> suspendInvoke(block: suspend () -> T?): T? {
    return block()


}
