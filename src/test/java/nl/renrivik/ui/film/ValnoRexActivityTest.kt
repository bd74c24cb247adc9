package nl.renrivik.ui.film

import app.settings.AppPreferences
import backend.BackendServer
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

/** J6: the films screen fetches the first films page from the backend and shows its films. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class ValnoRexActivityTest {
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
    fun filmsScreenShowsTheFilmsFromTheBackend() {
        val activity = Robolectric.buildActivity(ValnoRexActivity::class.java).setup().get()
        waitUntil { activity.adapter.itemCount == 3 }
        val texts = StartApp.texts(activity.window.decorView)
        println("== films: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Een uil zoekt haar weg terug.", "Een zelfgebouwde raket en een lange reis.")))
    }
}
