/*
 * Submits a DamId to the vendor API only when the stored submit time is missing or older than the
 * timeout. submitDamId reads that time through lastSubmitAge, stores the current time, then
 * resolves the id and sends it. Each failure is logged and ends the call without rethrowing.
 * Because the time is stored before resolving and sending, a failed attempt still waits a full
 * timeout before the next try.
 */
package app.coroutine

import android.util.Log
import app.datastore.MappedDataFlow
import app.logging.Logger
import app.network.VendorApi
import app.tag2.TagPreferencesStore
import app.time.Clock2
import app.tracking.TagStorage
import app.tracking.saveSubmitTime
import kotlinx.coroutines.flow.first
import app.tracking.SessionIdProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EventCache(
    val dataStore: VendorApi,
    val clock: Clock2,
    val idProvider: SessionIdProvider,
    scheduler: TagPreferencesStore,
    val logger: Logger
) {

    val scheduler: TagStorage = scheduler

    // Time elapsed since the last stored submit time, or null when none is stored.
    @JvmName("lastSubmitAge")
    suspend fun lastSubmitAge(): Duration? =
        (MappedDataFlow((scheduler as TagPreferencesStore).dataStore.data, 4).first() as Long?)
            ?.let { ms ->
                (System.currentTimeMillis() - ms).toDuration(DurationUnit.MILLISECONDS)
            }

    suspend fun submitDamId() {
        val age = lastSubmitAge()
        // Example: a submit 23 hours ago gives age 23h and returns here, while one 25 hours ago,
        // or no stored time, goes on.
        val needsSubmit = age == null || age >= submitTimeout
        if (!needsSubmit) return

        // Wall-clock milliseconds, the same base lastSubmitAge subtracts the stored time from.
        val now = System.currentTimeMillis()
        (scheduler as TagPreferencesStore).saveSubmitTime(now)

        val damId = try {
            idProvider.resolveDamId()
        } catch (e: Exception) {
            logger.logError("Can't submit DamId", e)
            return
        }

        try {
            dataStore.fetchVendorInfo(damId, "at")
        } catch (e: Exception) {
            logger.logError("Can't submit DamId", e)
            return
        }

        try {
            if (logger.debugEnabled) {
                val tag = logger.tag
                Log.d(tag, "DamId has been submitted: $damId", null)
            }
        } catch (e: Exception) {
            logger.logError("Can't submit DamId", e)
        }
    }

    companion object {
        val submitTimeout = 24.hours
    }
}
