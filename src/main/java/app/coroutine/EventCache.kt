package app.coroutine

import android.util.Log
import app.consent.ConsentLevel
import app.datastore.MappedDataFlow
import app.logging.SdkLogger
import app.network.VendorApi
import app.tag2.TagPreferencesStore
import app.time.Clock2
import app.tracking.IdStorage
import app.tracking.SessionIdProvider
import i4.c_2
import r5.j0_2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EventCache(
    val dataStore: VendorApi,
    val clock: Clock2,
    val idProvider: SessionIdProvider,
    scheduler: TagPreferencesStore<*>,
    val logger: SdkLogger
) {

    val scheduler: IdStorage = scheduler

    // Time elapsed since the last stored submit time, or null when none is stored.
    suspend fun lastSubmitAge(): Duration? =
        (j0_2.P(j0_2.L(MappedDataFlow((scheduler as TagPreferencesStore<*>).dataStore.data, 4))) as Long?)
            ?.let { ms ->
                (System.currentTimeMillis() - ms).toDuration(DurationUnit.MILLISECONDS)
            }

    suspend fun submitDamId() {
        val age = lastSubmitAge()
        // Submits when no time is stored or at least 24 hours have passed; for example, 23 hours
        // after the last submit it returns early.
        val needsSubmit = age == null || age >= submitTimeout
        if (!needsSubmit) return

        // The time is saved before resolving and sending, so a failed attempt still waits the full
        // timeout before the next try.
        val now = System.currentTimeMillis()
        @Suppress("UNCHECKED_CAST")
        c_2.w0((scheduler as TagPreferencesStore<ConsentLevel>).dataStore) { state ->
            state.copy(saveSubmitTime = now)
        }

        val damId = try {
            idProvider.resolveDamId()
        } catch (e: Exception) {
            logger.logError("Can't submit DamId", e)
            return
        }

        // A failed request returns here, so the success log below never runs.
        try {
            dataStore.fetchVendorInfo(damId, "at")
        } catch (e: Exception) {
            logger.logError("Can't submit DamId", e)
            return
        }

        // Failures here come only from logging and are logged, since the request has already gone
        // out.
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
