/*
 * Builds a ResolvedPageSource over a TagPreferencesStore that is backed by a DataStore file in a
 * temporary folder, a TagIdGenerator and a settable clock, which the generator and the source
 * share. The test moves the clock forward between resolveSessionId calls. 29 minutes after the
 * last use keeps the same id and no longer marks it new, and the 30 minutes always count from the
 * last use. 31 minutes after the last use gives a new id that is marked new.
 */
package app.tracking

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.dao.IdConfig
import app.logging.Logger
import app.tag2.TagIdGenerator
import app.tag2.TagPreferencesStore
import app.time.Clock2
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

/**
 * The session of the tag ids: one is kept while it is used at least every 30 minutes, and only
 * the first resolve of a session reports it as new.
 */
class SessionRulesTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Tests move now forward instead of sleeping, so the session gaps are exact.
     */
    private val clock = object : Clock2() {
        var now = 1_700_000_000_000L
        override fun currentTimeMillis() = now
    }

    @Test
    fun aSessionLastsWhileUsedWithinThirtyMinutes() = runBlocking {
        // Each test gets a new temporary folder, so no session is left over from an earlier run.
        val dataStore = PreferenceDataStoreFactory.create(produceFile = { File(folder.root, "tag.preferences_pb") })
        val store = TagPreferencesStore(dataStore, Moshi.Builder().build())
        val sessions = ResolvedPageSource(store, TagIdGenerator(IdConfig(), clock), clock, Logger(false))

        val first = sessions.resolveSessionId(true)
        assertTrue(first.isNew)

        // 29 minutes is below the 30 minute limit, so the first id stays.
        clock.now += 29 * 60_000L
        val second = sessions.resolveSessionId(true)
        assertEquals(first.tagId, second.tagId)
        assertFalse(second.isNew)

        // 29 more minutes after the last use still counts from that use, not from the start.
        clock.now += 29 * 60_000L
        assertEquals(first.tagId, sessions.resolveSessionId(true).tagId)

        // The gap since the last use is now 31 minutes, above 30, while 89 minutes have passed
        // since the first resolve.
        clock.now += 31 * 60_000L
        val expired = sessions.resolveSessionId(true)
        assertNotEquals(first.tagId, expired.tagId)
        assertTrue(expired.isNew)
    }
}
