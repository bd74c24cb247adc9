/*
 * Jobs launched in this scope run on Dispatchers.IO; nothing in the class cancels its job, so the
 * scope lasts as long as the instance.
 */
package app.queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Background scope of the tag SDK: a failing job does not cancel the others.
 */
class DispatcherProvider2 : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
}
