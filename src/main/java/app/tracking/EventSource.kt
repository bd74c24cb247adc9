/*
 * Resolves the persisted party id and creates and saves one when the store has none, tagged with
 * the current session id. resolvePartyId asks ResolvedPageSource for the session with flag false,
 * so the session's isNew mark is not cleared there.
 */
package app.tracking

import app.logging.Logger
import app.logging.logDebug
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.tag2.TagIdGenerator
import app.tag2.TagPreferencesStore
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId
import app.tags2.ReusableId

/**
 * partyId := arbitrary client-generated consistent identifier
 * sessionId := SessionId is a temp. identifier limited to a defined period (session) of time
 */
class EventSource(
    private val store: TagPreferencesStore,
    private val tagProvider: TagIdGenerator,
    private val sessionSource: ResolvedPageSource,
    private val logger: Logger,
) {

    /**
     * Serializes resolvePartyId, so two concurrent callers cannot both find no stored id and each
     * generate one.
     */
    private val lock = Mutex()

    /**
     * Saves the id before returning, so later store reads find it; this method takes no lock of
     * its own.
     */
    suspend fun generatePartyId(sessionId: TagId): PartyId {
        return PartyId(tagId = tagProvider.generateTagId(), sessionIdWhenCreated = sessionId)
                .apply {
                    store.savePartyId(this)
                    logDebug(logger, "New PartyId has been generated: $this")
                }
    }

    suspend fun resolvePartyId(): ReusableId = lock.withLock {

        val sessionIdInfo = sessionSource.resolveSessionId(false)
        val sessionId = sessionIdInfo.tagId

        val partyId = store.getPartyId() ?: generatePartyId(sessionId)

        // The second value is true only when the party id was created under the session id just
        // resolved, as on its first creation.
        ReusableId(
            partyId.tagId,
            partyId.sessionIdWhenCreated == sessionId,
        )
    }
}
