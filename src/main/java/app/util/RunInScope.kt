package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [task], the class of a coroutine body (a suspend lambda over a CoroutineScope), on the
 * IO dispatcher and returns at once; the work may finish after the caller has returned.
 */
@Suppress("UNCHECKED_CAST")
fun runInScope(task: Function2<*, *, *>): Job =
    CoroutineScope(Dispatchers.IO).launch(block = task as suspend CoroutineScope.() -> Unit)
