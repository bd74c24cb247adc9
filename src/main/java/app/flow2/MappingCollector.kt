/*
 * Wraps a downstream collector and picks its behaviour by mode. Mode 0 maps each item through the
 * suspend function. Mode 1 runs that function and forwards the item unchanged. Other modes drop
 * events whose key pair the TagStore already holds.
 */
package app.flow2

import app.tagging.Event
import app.tagging.EventKey
import app.tagging.TagStore
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val value: Any?,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(item: Any?) {
        when (mode) {
            0 -> {
                var suspendedResult = (value as suspend (Any?) -> Any?).invoke(item)
                downstream.emit(suspendedResult)
            }

            1 -> {
                var suspendResult = (value as suspend (Any?) -> Any?).invoke(item)
                downstream.emit(item)
            }

            else -> {
                // Forwards only events whose key has not been seen before.
                val event = item as Event
                val tagStore = value as TagStore
                // Both keys together form the identity, so events with equal primary but different
                // secondary keys both pass.
                val key = EventKey(event.primaryKey, event.secondaryKey)
                val added = tagStore.seenKeys.add(key)
                if (added) {
                    downstream.emit(item)
                }
            }
        }
    }
}
