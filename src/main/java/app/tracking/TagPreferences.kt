/*
 * These are extension functions on TagPreferencesStore, so a caller writes store.saveDamId(id) or
 * store.getDamId() from inside a coroutine.
 */
package app.tracking

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.datastore.MappedDataFlow
import app.tag2.SaveDamIdLambda
import app.tag2.SavePartyIdLambda
import app.tag2.SaveSessionIdLambda
import app.tag2.SaveSubmitTimeLambda
import app.tag2.TagMappingFlow
import app.tag2.TagPreferencesStore
import kotlinx.coroutines.flow.first
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId

// The suspending reads and writes of the ids that TagPreferencesStore keeps. Each write runs one
// of its edit blocks; each read decodes the stored JSON (null while none is stored).

@Suppress("UNCHECKED_CAST")
private fun editBlock(block: Any) = block as suspend (MutablePreferences) -> Unit

suspend fun TagPreferencesStore.savePartyId(id: PartyId) {
    // edit applies the block to mutable preferences, commits the result as one transaction and
    // returns once it is written; editBlock's unchecked cast requires the block to be a suspending
    // function of MutablePreferences.
    dataStore.edit(editBlock(SavePartyIdLambda(this, id, null)))
}

suspend fun TagPreferencesStore.saveSessionId(id: SessionId) {
    dataStore.edit(editBlock(SaveSessionIdLambda(this, id, null)))
}

suspend fun TagPreferencesStore.saveDamId(id: DamId) {
    dataStore.edit(editBlock(SaveDamIdLambda(this, id, null)))
}

suspend fun TagPreferencesStore.saveSubmitTime(time: Long) {
    // Unlike the id writes, this block is given only the time and not the store.
    dataStore.edit(editBlock(SaveSubmitTimeLambda(time, null)))
}

/**
 * The same index goes to both flows: 0 for the DAM id, 1 for the party id and 2 for the session
 * id. first() suspends until the store's current data arrives, then stops collecting.
 */
suspend fun TagPreferencesStore.getDamId(): DamId? = TagMappingFlow(MappedDataFlow(dataStore.data, 0), this, 0).first() as DamId?

suspend fun TagPreferencesStore.getPartyId(): PartyId? = TagMappingFlow(MappedDataFlow(dataStore.data, 1), this, 1).first() as PartyId?

suspend fun TagPreferencesStore.getSessionId(): SessionId? = TagMappingFlow(MappedDataFlow(dataStore.data, 2), this, 2).first() as SessionId?
