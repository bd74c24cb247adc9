package nl.renrivik.ui.popular

import app.settings.AppPreferences
import app.sync.PopularProgramRepository
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.renrivik.AppTestRunner
import nl.renrivik.StartApp
import nl.renrivik.room.Database
import nl.renrivik.startBackend
import nl.renrivik.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** J4: the top 10 screen lists the popular programs that the backend serves. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class PopularActivityTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        startBackend(backend)
        AppPreferences.preferences.edit().putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true).commit()
        Thread { Database.get().clearAllTables() }.apply { start() }.join()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun topTenShowsThePopularPrograms() {
        // The Discover tab's popular row fetches the list before its "see all" opens the screen.
        runBlocking { PopularProgramRepository.refreshPopularPrograms() }
        val activity = Robolectric.buildActivity(PopularActivity::class.java).setup().get()
        waitUntil { activity.adapter.itemCount == 5 }
        val texts = StartApp.texts(activity.window.decorView)
        println("== popular: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Storm", "De Uil van Zeven Bossen")))
    }
}
