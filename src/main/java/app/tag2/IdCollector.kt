package app.tag2

import kotlinx.coroutines.flow.FlowCollector

// The mode selects which id adapter decodes the stored JSON: 0 = DamId, 1 = PartyId, otherwise SessionId.
class IdCollector(val upstream: FlowCollector<Any?>, val json: TagPreferencesStore, val mode: Int) : FlowCollector<String?> {
    /**
     * A null raw value skips decoding and is emitted downstream as null, so absence passes through
     * unchanged.
     */
    override suspend fun emit(raw: String?) {
        val value = when (mode) {
            0 -> raw?.let { json.damIdAdapter.fromJson(it) }
            1 -> raw?.let { json.partyIdAdapter.fromJson(it) }
            else -> raw?.let { json.sessionIdAdapter.fromJson(it) }
        }
        upstream.emit(value)
    }
}
