@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Mode 0 skips the first `limit` values; any other mode forwards values until `limit` is reached.
class TakeCollector(
    val counter: Ref.IntRef,
    val limit: Int,
    val downstream: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Mode 0 only counts while skipping, so the counter stops at limit once forwarding starts.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                if (counter.element >= limit) {
                    downstream.emit(value)
                } else {
                    counter.element++
                }
            }

            else -> {
                // The count rises before the check, so for limit 3 the third value is emitted and
                // then the upstream is aborted.
                counter.element++
                if (counter.element >= limit) {
                    downstream.emit(value)
                    throw AbortFlowException(this)
                } else {
                    downstream.emit(value)
                }
            }
        }
    }
}
