package app.tag

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.logging.Logger
import app.plugin.PluginContext
import app.renlaren.continuation.RenlarenEventReporter
import app.renlaren.continuation.TimeFormats
import app.renlaren.network.TagApiService
import app.tagging.TagStore
import app.time.Clock2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.RenlarenEvent
import nl.telmelia.tag.sdk.govolteplugin.internal.queue.NpoTagDatabase
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import tagcollector.TagCollectorServer
import tracking.Environment
import tracking.EventType

/**
 * J21: a page event handed to the Govolte tag plugin is queued in the event table and sent to the
 * collector, after which the queue is empty again.
 */
// The app class is not built yet on this branch, so a plain Application hosts the test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagPluginTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var collector: TagCollectorServer

    @Before
    fun startCollector() {
        // The device is online: the plugin waits for a network with internet before sending.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        collector = TagCollectorServer(0)
        collector.start()
        System.setProperty(TagCollectorServer.COLLECTOR_URL_PROPERTY, collector.url())
    }

    @After
    fun stopCollector() {
        System.clearProperty(TagCollectorServer.COLLECTOR_URL_PROPERTY)
        collector.stop()
    }

    @Test
    fun aPageEventIsQueuedAndSentToTheCollector() {
        val plugin = TagPlugin(PluginContext(context, 631161, Logger(true), Clock2()))
        plugin.start()

        plugin.onTagEvent(pageView("home"))

        val received = collector.awaitReceived(1, 20_000)
        assertEquals(1, received.size)
        val request = received.single()
        assertEquals("POST", request.method)
        assertEquals("/mob-event", request.path)
        assertEquals("p=party-1", request.query)
        assertEquals("app/1.0 (test)", request.userAgent)
        assertTrue(request.body, request.body.contains("\"event_type\":\"contentView\""))
        assertTrue(request.body, request.body.contains("\"event_id\":\"event-1\""))
        assertTrue(request.body, request.body.contains("\"pageName\":\"home\""))

        val queue = Room.databaseBuilder(context, NpoTagDatabase::class.java, TagStore.DATABASE_NAME).build()
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking { queue.tagDao().getAll().first() }.isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(runBlocking { queue.tagDao().getAll().first() }.isEmpty())
    }

    @Test
    fun aRefusedEventRaisesTheServiceErrorButANoContentAnswerDoesNot() {
        var code = 500
        val api = object : TagApiService {
            override suspend fun postEvent(userAgent: String, partyId: String, event: RenlarenEvent): Response<Unit> =
                if (code == 204) Response.success(204, Unit) else Response.error(code, "".toResponseBody())
        }
        val reporter = RenlarenEventReporter(api, TimeFormats())
        try {
            runBlocking { reporter.sendTagEvent(pageView("home")) }
            fail("a 500 answer must raise")
        } catch (e: NpoTagException) {
            assertTrue(e.message!!.contains("500"))
        }
        code = 204
        runBlocking { reporter.sendTagEvent(pageView("home")) }
    }

    private fun pageView(pageName: String) = TagEvent(
        EventType.PAGE_VIEW,
        InferredContext("event-1", null, "party-1", true, "session-1", true, 1_700_000_000_000L),
        PlatformContext(1920, 1080, 2f, ScreenOrientation.PORTRAIT, "app/1.0 (test)", "2.0.1"),
        TagContext("renrivik", 631161, "app", "2.4.0.424", Environment.PROD, false),
        PageEvent(PageContext(pageName)),
    )
}
