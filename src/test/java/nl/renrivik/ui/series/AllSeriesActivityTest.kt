/*
 * Opens the all-series screen against the backend and checks both outcomes of its load. When the
 * backend answers, there are four items and the series titles are visible. When the server is
 * stopped beforehand, the load state ends in Error carrying a connection error.
 */
package nl.renrivik.ui.series

import app.sync.LoadStatus
import network.ErrorType
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The all-series screen fetches the series list from the backend and shows every series. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class AllSeriesActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun allSeriesShowsTheSeriesFromTheBackend() {
        val activity = Robolectric.buildActivity(AllSeriesActivity::class.java).setup().get()
        // Waits for four adapter items, so the texts are read only after the rows are bound.
        waitUntil { activity.adapter.itemCount == 4 }
        val texts = StartApp.texts(activity.window.decorView)
        println("== all series: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Het Eiland", "Robo Lab", "Kookclub")))
    }

    @Test
    fun anUnreachableBackendEndsTheLoadInAConnectionErrorAndAnEmptyList() {
        // Stopped before the activity is built, so the screen's first request already fails.
        backend.server.stop()
        val activity = Robolectric.buildActivity(AllSeriesActivity::class.java).setup().get()
        waitUntil { activity.viewModel.loadState.value?.status == LoadStatus.Error }
        assertEquals(ErrorType.ConnectionError, activity.viewModel.loadState.value?.data?.type)
        // With no series loaded, the adapter still holds one item.
        assertEquals(1, activity.adapter.itemCount)
    }
}
