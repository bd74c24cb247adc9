/*
 * Flow that wraps each collect call in a collector chosen by mode. Mode 0 drops values until the
 * function first returns false. Mode 1 maps values. Other modes run the function per value and
 * pass values on unchanged.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TransformingFlow(
    val upstream: Flow<Any?>,
    val transform: suspend (Any?) -> Any?,
    val mode: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // A new flag is made for each collect call, so every collection starts out
                // dropping values again.
                val flag = Ref.BooleanRef()
                upstream.collect(
                    PredicateGateCollector(flag, collector, transform)
                )
            }

            1 -> {
                upstream.collect(
                    MappingCollector(collector, transform, 0)
                )
            }

            else -> {
                upstream.collect(
                    MappingCollector(collector, transform, 1)
                )
            }
        }
    }
}
