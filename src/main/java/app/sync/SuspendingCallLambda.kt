/*
 * Runs the suspending block and discards its result.
 */
package app.sync

private suspend fun <T> suspendingCall(block: suspend () -> T) {
    block()
}
