package nl.renrivik.ui.favorites

import android.os.Looper
import app.model.ContentType
import app.repository.BookmarkRepository
import app.settings.AppPreferences
import backend.BackendServer
import nl.renrivik.AppTestRunner
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J8: favourites added and removed are counted in the main screen's badge. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class FavoritesActivityTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        // ApiClient reads the URL once per run: a later test serves on the port it read.
        val port = System.getProperty("nl.renrivik.api.baseUrl")?.substringAfterLast(':')?.trimEnd('/')?.toInt() ?: 0
        System.setProperty("nl.renrivik.api.baseUrl", backend.start(port))
        AppPreferences.preferences.edit().putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true).commit()
    }

    @After
    fun tearDown() = backend.stop()

    private fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun toggleAndBadge() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(main.badgeDrawable == null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val before = main.badgeDrawable!!.number

        BookmarkRepository.add("SER_ISLAND", ContentType.Series)
        BookmarkRepository.add("POD_STORIES", ContentType.Podcast)
        assertTrue("badge ${main.badgeDrawable!!.number}", waitUntil { main.badgeDrawable!!.number == before + 2 })
        assertTrue(main.badgeDrawable!!.isVisible)

        BookmarkRepository.remove("SER_ISLAND")
        assertTrue(waitUntil { main.badgeDrawable!!.number == before + 1 })
        BookmarkRepository.remove("POD_STORIES")
        assertTrue(waitUntil { main.badgeDrawable!!.number == before })
        assertEquals(before == 0, !main.badgeDrawable!!.isVisible)
    }
}
