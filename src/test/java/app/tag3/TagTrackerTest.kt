/*
 * Starts a local TagCollectorServer once for the class and puts its URL in a system property
 * before any test runs, because the app reads that property when it builds its tracker. Before
 * each test, the network is made to look online. Each test then starts an activity under
 * Robolectric and polls the collector's received requests until the expected JSON appears. The
 * home test loops against its own 20 second deadline and runs the main looper between checks. The
 * detail test waits for the screen's tracking context, triggers the read-more and cast-connect
 * actions, and waits for each event name.
 */
package app.tag3

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.watch.WatchType
import com.google.android.gms.cast.framework.CastState
import network.ApiClient
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import tagcollector.TagCollectorServer

/**
 * The home screen's page tracker, as the app builds it at its start, sends a page view that
 * reaches the tag collector, and the detail page's clicks reach it too.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class TagTrackerTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Gives the active network the internet capability through Robolectric's shadows, so the
     * ConnectivityManager reports it as connected to the internet.
     */
    @Before
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun theHomeScreensPageViewReachesTheCollector() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Polls for up to 20 s, running queued main-thread work and pausing 50 ms between checks,
        // and stops as soon as a home page view has arrived.
        val deadline = System.currentTimeMillis() + 20_000
        while (collector.received().none { isHomeView(it.body) } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // Each received request, as method, path and body, goes into the assertion message, so a
        // failure shows what the collector did get.
        val bodies = collector.received().map { "${it.method} ${it.path} ${it.body}" }
        assertTrue(bodies.toString(), collector.received().any { it.method == "POST" && isHomeView(it.body) })
    }

    @Test
    fun theDetailPagesReadMoreAndCastConnectClicksReachTheCollector() {
        val intent = TorreLixDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EP_ISLAND_1", WatchType.SeriesEpisode)
        val activity = Robolectric.buildActivity(TorreLixDetailActivity::class.java, intent).setup().get()
        // The clicks below are made only once the screen has its tracking context.
        waitUntil { activity.trackingContext != null }
        // Setting the expanded flag is the read-more action that should reach the collector as
        // tekst-toggle-open.
        activity.viewModel.viewData.isTextExpanded.set(true)
        // The cast SDK's stand-in finds no device, so the screen's cast listener is told here.
        activity.binding.playerContainer.castStateListener(CastState.CONNECTED)
        // Each name must appear as a JSON name field in some POST body; the check does not look at
        // which of the two arrived first.
        for (name in listOf("tekst-toggle-open", "chromecast-verbinden")) {
            waitUntil { collector.received().any { it.method == "POST" && it.body.contains("\"name\":\"$name\"") } }
        }
    }

    /**
     * Matches raw JSON text rather than parsed fields, so a body with spaces around the colons
     * would not count.
     */
    private fun isHomeView(body: String) = body.contains("\"event_type\":\"contentView\"") && body.contains("\"pageName\":\"home\"")

    companion object {
        private lateinit var collector: TagCollectorServer

        // The app reads the collector URL when it builds its tracker, before each test's @Before.
        @JvmStatic
        @BeforeClass
        fun startCollector() {
            // Port 0 asks for any free port, which is why the URL is read from the server after
            // start.
            collector = TagCollectorServer(0)
            collector.start()
            System.setProperty(TagCollectorServer.COLLECTOR_URL_PROPERTY, collector.url())
        }

        @JvmStatic
        @AfterClass
        fun stopCollector() {
            // Clearing the property keeps later test classes in the same process from reading this
            // collector's URL.
            System.clearProperty(TagCollectorServer.COLLECTOR_URL_PROPERTY)
            collector.stop()
        }
    }
}
