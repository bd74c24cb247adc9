/*
 * Two ways to run work on the IO dispatcher: fire and forget, or suspend until it is done.
 * runBackground makes a new scope with no parent for each call, so only the returned Job can
 * cancel that work.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Starts [block] on the IO dispatcher and returns at once. */
fun runBackground(block: suspend CoroutineScope.() -> Unit): Job = CoroutineScope(Dispatchers.IO).launch(block = block)

/** Runs [task], the class of a coroutine body, on the IO dispatcher and returns when it is done. */
@Suppress("UNCHECKED_CAST")
suspend fun runBlock(task: Function2<*, *, *>) {
    // The cast is not checked, so task must be a suspending block with a CoroutineScope receiver
    // or the call fails at run time.
    withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Unit)
}
