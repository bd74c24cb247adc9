/*
 * Cancellation callback that releases the mutex for the target's owner by calling unlock with
 * target.owner; any nonzero mode first stores that owner in the mutex through Mutex.ownerUpdater.
 */
package app.sync2

import app.sync2.Mutex

internal class CancelHandler(
    private val mode: Int,
    private val owner: Mutex,
    private val target: CancelTarget
) : (Throwable) -> Unit {
    override fun invoke(
        e: Throwable
    ) {
        when(mode) {
            0 -> owner.unlock(target.owner)
            else -> {
                Mutex.ownerUpdater.set(owner, target.owner)
                owner.unlock(target.owner)
            }
        }
    }
}
