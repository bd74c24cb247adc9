package nl.renrivik.ui.favorites

import android.os.Looper
import app.model.ContentType
import app.repository.BookmarkRepository
import app.settings.AppPreferences
import backend.BackendServer
import nl.renrivik.AppTestRunner
import nl.renrivik.StartApp
import nl.renrivik.room.Database
import nl.renrivik.startBackend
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

/** J8: favourites added and removed are counted in the main screen's badge and listed by title. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class FavoritesActivityTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        startBackend(backend)
        Thread { Database.get().clearAllTables() }.apply { start() }.join()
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

    @Test
    fun listShowsTheFavouritesTitles() {
        // The start stores the podcasts; the series, never visited here, only the list fetches.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        BookmarkRepository.add("SER_ISLAND", ContentType.Series)
        BookmarkRepository.add("POD_STORIES", ContentType.Podcast)
        val list = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val texts = { StartApp.texts(list.window.decorView) }
        assertTrue(texts().toString(), waitUntil { texts().containsAll(listOf("Het Eiland", "Slaapverhalen")) })

        BookmarkRepository.remove("SER_ISLAND")
        assertTrue(texts().toString(), waitUntil { "Het Eiland" !in texts() && "Slaapverhalen" in texts() })
    }
}
