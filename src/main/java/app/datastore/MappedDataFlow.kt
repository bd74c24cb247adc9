/*
 * Maps each Preferences snapshot of the tag SDK's store to the single stored value that kind
 * selects.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The value that the tag SDK stores under one preferences key, as each new [Preferences] of
 * [upstream] holds it (null while unset). [kind] picks the key: 0 the DamId, 1 the PartyId,
 * 4 the DamId submit time, any other the SessionId.
 */
class MappedDataFlow(private val upstream: Flow<Preferences>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every collect starts a new collection of upstream, with a new Controller2 built from
        // this collector and kind.
        upstream.collect(Controller2(collector, kind))
    }
}
