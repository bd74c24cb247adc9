/*
 * Keeps one persisted session id that expires after 30 minutes without use. Under a mutex,
 * resolveSessionId either reuses the stored id and refreshes its last-use time, or generates and
 * saves a new id marked isNew when none is stored or the stored one is stale. When flag is true,
 * the stored isNew mark is cleared after it has been reported once.
 */
package app.tracking

import app.logging.Logger
import app.logging.logDebug
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.tag2.TagIdGenerator
import app.tag2.TagPreferencesStore
import app.tags2.ReusableId
import app.time.Clock2
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

class ResolvedPageSource(
    private val store: TagPreferencesStore,
    private val tagProvider: TagIdGenerator,
    private val clock: Clock2,
    private val logger: Logger,
) {

    companion object {
        val MAX_AGE = 30.minutes
    }

    private val lock = Mutex()

    suspend fun generateSessionId(): SessionId {
        val id = tagProvider.generateTagId()

        val time = clock.currentTimeMillis()

        return SessionId(id = id, timeOfLastUse = time, isNew = true)
                .apply {
                    store.saveSessionId(this)
                    logDebug(logger, "New SessionId has been generated: $this")
                }
    }

    suspend fun resolveSessionId(flag: Boolean): ReusableId = lock.withLock {
        var sessionId = store.getSessionId()

        // Example: a last use at 0 ms with now at 1,900,000 ms is about 31.7 minutes, which is
        // above MAX_AGE, so a new id is generated; exactly 1,800,000 ms still reuses the old id.
        sessionId = when {
            sessionId == null -> generateSessionId()
            (clock.currentTimeMillis() - sessionId.timeOfLastUse).milliseconds > MAX_AGE -> generateSessionId()
            else -> {
                sessionId.copy(timeOfLastUse = clock.currentTimeMillis()).also { store.saveSessionId(it) }
            }
        }

        // The returned value still carries isNew true; only the stored copy is cleared, so the
        // next call reports false.
        if (flag == true && sessionId.isNew) {
            store.saveSessionId(sessionId.copy(isNew = false))

            ReusableId(sessionId.id, sessionId.isNew)
        } else {
            ReusableId(sessionId.id, sessionId.isNew)
        }
    }

}
