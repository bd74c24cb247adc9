/*
 * Returns the value of a persisted DamId and replaces it with a fresh one when it is missing or
 * older than 30 days. A mutex stops concurrent resolveDamId calls from generating two ids.
 * generateDamId takes its value from TagIdSource, stamps the creation time from the clock and
 * saves the result.
 */
package app.tracking

import app.logging.Logger
import app.logging.logDebug
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.tag2.TagIdSource
import app.tag2.TagPreferencesStore
import app.time.Clock2
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds

class SessionIdProvider(
    private val store: TagPreferencesStore,
    private val seedSource: TagIdSource,
    private val clock: Clock2,
    private val logger: Logger,
) {

    companion object {
        val RETENTION = 30.days
    }

    private val lock = Mutex()

    suspend fun generateDamId(): DamId {
        // "<time>_<last 8 chars of a random number>"
        val value = seedSource.generateValue()
        return DamId(value, clock.currentTimeMillis())
                .apply {
                    store.saveDamId(this)
                    logDebug(logger, "New DamId has been generated: $this")
                }
    }

    suspend fun resolveDamId(): String {
        return lock.withLock {

            // Age counts from creation, not from last use: an id exactly 30 days old is kept, and
            // one a millisecond older is regenerated.
            store.getDamId()
                .takeIf { it != null && (clock.currentTimeMillis() - it.timeOfCreation).milliseconds <= RETENTION }
                ?:
                generateDamId()

        }.value
    }
}
