package app.tagging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Query the TagEventRecords of [store], ordered by their timestamp.
 * Each of them is passed to the event handler of [store] and then deleted.
 */
suspend fun queryTagEvents(store: TagStore) = store.dao.getAll().flatMapConcat { it.asFlow() }.collect(TagEventEmitter(FlowCollector {}, store))
