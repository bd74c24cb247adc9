/*
 * One shared IO scope that lives as long as the process.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs work in the background, outside any screen's lifetime. */
object CoroutineUtils {
    /**
     * SupervisorJob stops one failed task from cancelling the scope and the other tasks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launchTask(block: suspend () -> Unit) {
        // Returns at once and drops the Job, so callers cannot wait for the task or cancel it.
        scope.launch { block() }
    }
}
