/*
 * Maps each emitted Preferences snapshot to one stored value and emits it downstream; kinds other
 * than 0, 1 and 4 read the session id key.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import app.tag2.TagPreferencesStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [downstream] the value under the key that [kind] picks (see [MappedDataFlow]).
 */
class Controller2(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val key = when (kind) {
            0 -> TagPreferencesStore.damIdKey
            1 -> TagPreferencesStore.partyIdKey
            4 -> TagPreferencesStore.damIdSubmitTimeKey
            else -> TagPreferencesStore.sessionIdKey
        }
        // A missing key emits null rather than skipping the emission.
        downstream.emit(value[key])
    }
}
