package app.flow2

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Drops values while the predicate holds; once it fails, every further value is forwarded.
class PredicateGateCollector(
    val flag: Ref.BooleanRef,
    val downstream: FlowCollector<Any?>,
    val predicate: suspend (Any?) -> Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Once the gate is open, the predicate is never invoked again.
        if (flag.element) {
            downstream.emit(value)
            return
        }
        // The cast throws if the predicate returns anything but a Boolean.
        val satisfied = predicate.invoke(value) as Boolean
        if (!satisfied) {
            flag.element = true
            downstream.emit(value)
        }
    }
}
