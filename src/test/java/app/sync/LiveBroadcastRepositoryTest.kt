/*
 * Keeps the live broadcasts list and the load status LiveData from SourceFactory.FLOW_2 active
 * with empty observers. It waits for the status to leave Loading, then waits for the list to hold
 * two broadcasts from the stubbed backend and checks their ids, channel and one title. The
 * observers are attached before any waiting, so both LiveData stay active while the test polls.
 */
package app.sync

import androidx.lifecycle.LiveData
import app.broadcast.LiveBroadcast
import app.dravaza.SourceFactory
import network.ApiClient
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The live source fetches api/v1/live and stores its broadcasts, which the live list then shows. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class LiveBroadcastRepositoryTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theLiveSourceStoresTheLiveBroadcastsOfTheChannel() {
        val live = LiveBroadcastRepository.liveBroadcasts()
        // The empty observer keeps the list active, so its value can change while the test waits
        // below.
        live.observeForever { }
        @Suppress("UNCHECKED_CAST")
        val status = SourceFactory.FLOW_2() as LiveData<StatusResult>
        status.observeForever { }

        // takeIf turns Loading into null, so waitFor keeps polling until the status has settled
        // and then compares it with Success.
        assertEquals(LoadStatus.Success, waitFor { status.value?.status?.takeIf { it != LoadStatus.Loading } })
        // Polls until exactly two broadcasts are stored; a partly filled list gives null and keeps
        // the wait going.
        val stored: List<LiveBroadcast> = waitFor { live.value?.takeIf { it.size == 2 } }
        assertEquals(setOf("LIVE_MORNING", "LIVE_AFTERNOON"), stored.map { it.id }.toSet())
        assertTrue(stored.all { it.liveChannelMid == "LI_CHANNEL" })
        assertEquals("Kookclub live", stored.first { it.id == "LIVE_MORNING" }.episodeTitle)
    }
}
