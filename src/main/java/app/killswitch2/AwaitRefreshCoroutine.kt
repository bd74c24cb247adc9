/*
 * A suspend function that awaits all refresh results and reports whether any was true.
 */
package app.killswitch2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.Continuation

/**
 * Waits for every refresh job, then hands [onRefreshed] whether any of them reported the end of
 * life.
 */
class AwaitRefreshCoroutine(
    val jobs: List<Deferred<Boolean>>,
    val onRefreshed: (Boolean) -> Any?,
    val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // awaitAll fails as soon as any job fails, and onRefreshed is then not called. With no
        // jobs, any gives false. Example: [false, true] gives true.
        onRefreshed(jobs.awaitAll().any { it })
    }
}
